/*
 * Loads daily quizzes for the active category into a single StateFlow that the UI observes. On
 * creation it collects the repository's active exam id and starts a load for each value, and loads
 * can also be forced or retried. Each load cancels the previous job, so only the newest request
 * writes the state. A load is skipped when the same category already has today's quizzes.
 */
package com.briralor.app.presentation.dailyquiz

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DailyQuizViewModel
@Inject
constructor(
        private val contentApi: ContentApi,
        private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(DailyQuizUiState())
    val uiState: StateFlow<DailyQuizUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null
    // Starts at -1, so the first collected id, null included, never matches and always triggers a
    // load.
    private var lastLoadedCategoryId: Int? = -1

    init {
        viewModelScope.launch {
            categoryRepository.getActiveExamId().collect { categoryId -> loadDailyQuizzes(categoryId) }
        }
    }

    fun loadDailyQuizzes(categoryId: Int? = null, forceRefresh: Boolean = false) {
        // Short-circuit repeated API calls if already loaded for this category
        if (!forceRefresh && lastLoadedCategoryId == categoryId && _uiState.value.todayQuizzes.isNotEmpty()) {
            return
        }
        
        lastLoadedCategoryId = categoryId
        // Cancelling the running job stops an older category's response from overwriting this
        // one's.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            Log.d("DailyQuizVM", "Loading quizzes for categoryId: $categoryId (force: $forceRefresh)")
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = contentApi.getDailyQuizzes(categoryId)
                if (response.isSuccessful && response.body()?.success == true) {
                    val body = response.body()!!
                    // This builds a new state object rather than a copy, so any earlier error is
                    // cleared.
                    _uiState.value = DailyQuizUiState(
                        isLoading = false,
                        todayQuizzes = body.today ?: emptyList(),
                        pastQuizzes = body.past ?: emptyList(),
                        history = body.history ?: emptyList()
                    )
                } else {
                    val errorMsg = response.body()?.error ?: "Failed to load daily quizzes"
                    // The copy keeps the previously loaded lists visible alongside the error.
                    _uiState.value = _uiState.value.copy(isLoading = false, error = errorMsg)
                    Log.e("DailyQuizVM", "Error: $errorMsg")
                }
            } catch (e: Exception) {
                // A load cancelled by a newer one leaves the state to that one.
                if (e is CancellationException) throw e
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = "Network error. Please try again."
                )
            }
        }
    }

    fun retry() = loadDailyQuizzes(lastLoadedCategoryId, forceRefresh = true)
}
