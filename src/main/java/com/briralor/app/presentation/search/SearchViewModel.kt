package com.briralor.app.presentation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.SearchApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchApi: SearchApi
) : ViewModel() {

    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    private var searchJob: Job? = null

    fun onQueryChange(query: String) {
        // Each keystroke cancels the running search, so a slower answer for older text never
        // overwrites the newer one. A blank query clears the results.
        searchJob?.cancel()
        if (query.isBlank()) {
            _uiState.value = SearchUiState(query = query)
            return
        }
        _uiState.value = _uiState.value.copy(query = query, isLoading = true, error = null)
        searchJob = viewModelScope.launch {
            try {
                val response = searchApi.search(query.trim())
                val body = response.body()
                _uiState.value = if (response.isSuccessful && body?.success == true) {
                    _uiState.value.copy(
                        isLoading = false,
                        tests = body.results?.tests ?: emptyList(),
                        pdfs = body.results?.pdfs ?: emptyList(),
                        series = body.results?.series ?: emptyList(),
                        hasSearched = true
                    )
                } else {
                    _uiState.value.copy(isLoading = false, error = body?.error ?: "Search failed", hasSearched = true)
                }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Network error. Please try again.")
            }
        }
    }
}
