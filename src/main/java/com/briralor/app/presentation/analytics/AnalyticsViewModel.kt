/*
 * Loads the analytics screen state from AnalyticsApi and publishes it through a StateFlow, serving
 * a snapshot from AppCache when one exists. load runs once at construction, and refresh skips the
 * cache. A successful response replaces the whole state and is written back to the cache. A
 * failure keeps the prior data and only sets isLoading and an error message.
 */
package com.briralor.app.presentation.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.AnalyticsApi
import com.briralor.app.data.cache.AppCache
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val analyticsApi: AnalyticsApi,
    private val cache: AppCache
) : ViewModel() {

    private val _uiState = MutableStateFlow(AnalyticsUiState())
    val uiState: StateFlow<AnalyticsUiState> = _uiState

    init { load() }

    fun load(forceRefresh: Boolean = false) {
        if (!forceRefresh) {
            // A cached state is published as is and the method returns before any coroutine
            // starts, so no request is made and isLoading is never set.
            cache.get<AnalyticsUiState>(AppCache.KEY_ANALYTICS)?.let { cached ->
                _uiState.value = cached
                return
            }
        }

        viewModelScope.launch {
            // The old error is cleared so a retry does not show a stale message while it loads.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val resp = analyticsApi.getAnalytics()
                // Success needs both a 2xx response and a body whose success flag is true. A null
                // body or a false flag goes to the else branch.
                if (resp.isSuccessful && resp.body()?.success == true) {
                    val d = resp.body() ?: run {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                        return@launch
                    }
                    // Null lists in the response become empty lists. The state is built from
                    // scratch, so error is null and nothing from the previous state survives.
                    val state = AnalyticsUiState(
                        isLoading = false,
                        stats = d.stats,
                        subjectPerformance = d.subjectPerformance ?: emptyList(),
                        recentTests = d.recentTests ?: emptyList(),
                        prepScore = d.prepScore,
                        topicMastery = d.topicMastery ?: emptyList(),
                        weakTopics = d.weakTopics ?: emptyList(),
                        aiInsights = d.aiInsights
                    )
                    _uiState.value = state
                    // Cached for five minutes
                    cache.put(AppCache.KEY_ANALYTICS, state, AppCache.TTL_MEDIUM)
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                }
            } catch (_: Exception) {
                // Any thrown exception gets a different message from an unsuccessful response, so
                // the two cases can be told apart.
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Unable to load")
            }
        }
    }

    /**
     * Always calls the API, and on success it overwrites the cached state.
     */
    fun refresh() = load(forceRefresh = true)
}
