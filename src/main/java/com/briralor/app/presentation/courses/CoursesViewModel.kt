/*
 * Follows the active exam id from CategoryRepository and, for each id, fetches that exam's courses
 * through ContentApi and publishes one CoursesUiState. Loading starts in init, so creating the
 * ViewModel is enough to begin, and only the read-only uiState is exposed.
 */
package com.briralor.app.presentation.courses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.model.Course
import com.briralor.app.data.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts in loading so progress shows before the first exam id arrives. A finished load sets
 * either courses or error, never both.
 */
data class CoursesUiState(
    val isLoading: Boolean = true,
    val courses: List<Course> = emptyList(),
    val error: String? = null
)

/** Courses of the active exam, loaded again whenever the active exam changes. */
@HiltViewModel
class CoursesViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val categoryRepository: CategoryRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(CoursesUiState())
    val uiState: StateFlow<CoursesUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels a running fetch when a newer exam id arrives, so only the
            // latest exam's result reaches the state.
            categoryRepository.getActiveExamId().collectLatest { examId ->
                _uiState.value = _uiState.value.copy(isLoading = true, error = null)
                _uiState.value = try {
                    val response = contentApi.getCourses(examId)
                    // A missing body counts as failure, and a success without a courses list
                    // becomes an empty list.
                    if (response.isSuccessful && response.body()?.success == true) {
                        CoursesUiState(isLoading = false, courses = response.body()?.courses ?: emptyList())
                    } else {
                        CoursesUiState(isLoading = false, error = response.body()?.error ?: "Failed to load courses")
                    }
                } catch (e: Exception) {
                    // A load cancelled by a newer exam's leaves the state to that one.
                    if (e is CancellationException) throw e
                    CoursesUiState(isLoading = false, error = e.message ?: "Network error")
                }
            }
        }
    }
}
