package com.briralor.app.presentation.pyq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PYQViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val categoryRepository: CategoryRepository,
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _tests = MutableStateFlow<List<PYQTestUi>>(emptyList())
    val tests: StateFlow<List<PYQTestUi>> = _tests.asStateFlow()

    init {
        // Collect exam ID and load exam-specific PYQ tests
        viewModelScope.launch {
            // Every emitted exam ID starts a fresh load, so switching exams reloads the list.
            categoryRepository.getActiveExamId().collect { examId ->
                load(categoryId = examId)
            }
        }
    }

    private var loadJob: Job? = null

    fun load(categoryId: Int? = null) {
        // A newer call cancels the one still running, so an older exam's answer never sets _tests.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            // Clears any earlier error so a retry does not keep showing it.
            _error.value = null
            try {
                val response = contentApi.getPYQTests(categoryId = categoryId)
                // Both the HTTP status and the body's success flag must pass.
                if (response.isSuccessful && response.body()?.success == true) {
                    withContext(Dispatchers.Default) {
                        // A null tests list becomes an empty list.
                        _tests.value = response.body()?.tests?.map { t ->
                            PYQTestUi(
                                id = t.id,
                                title = t.title,
                                year = t.year ?: "",
                                examName = t.examName ?: "",
                                questionCount = t.questionCount,
                                timeLimit = t.timeLimit,
                            )
                        } ?: emptyList()
                    }
                    _isLoading.value = false
                } else {
                    // On failure, _tests keeps the previously loaded list.
                    _error.value = "Failed to load"
                    _isLoading.value = false
                }
            } catch (e: Exception) {
                // A load cancelled by a newer one leaves the state to that one.
                if (e is CancellationException) throw e
                _error.value = e.message ?: "An error occurred"
                _isLoading.value = false
            }
        }
    }
}
