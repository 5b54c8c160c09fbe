package com.briralor.app.presentation.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.TestApi
import com.briralor.app.data.model.SeriesInfo
import com.briralor.app.data.model.SeriesProgress
import com.briralor.app.data.model.SeriesTabs
import com.briralor.app.data.model.SeriesTest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * One series with the user's progress and tests, and its tabs (mock tests by category, previous
 * papers, notes, subject tests).
 */
data class SeriesViewUiState(
    val isLoading: Boolean = false,
    val series: SeriesInfo? = null,
    val progress: SeriesProgress? = null,
    val tests: List<SeriesTest> = emptyList(),
    val tabs: SeriesTabs? = null,
    val error: String? = null
)

@HiltViewModel
class SeriesViewViewModel @Inject constructor(
    private val testApi: TestApi
) : ViewModel() {

    private val _uiState = MutableStateFlow(SeriesViewUiState())
    val uiState: StateFlow<SeriesViewUiState> = _uiState.asStateFlow()

    /**
     * Loads the series detail, then its tabs; without tabs the screen still lists the tests.
     */
    fun load(seriesId: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = testApi.getSeriesDetail(seriesId)
                val body = response.body()
                if (response.isSuccessful && body?.success == true) {
                    val tabs = testApi.getSeriesTabs(seriesId).body()?.tabs
                    _uiState.value = SeriesViewUiState(
                        series = body.series,
                        progress = body.progress,
                        tests = body.tests ?: emptyList(),
                        tabs = tabs
                    )
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = body?.error ?: "Failed to load series")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message ?: "Network error")
            }
        }
    }
}
