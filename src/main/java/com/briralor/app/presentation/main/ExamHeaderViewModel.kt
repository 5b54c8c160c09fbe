/*
 * Builds the exam header's state by combining the full category list from the content API with the
 * exams chosen in the user's profile, then picks one active exam. loadExams runs on construction
 * and can be called again to fill the single StateFlow the UI observes. It resolves the active
 * exam against the id kept in CategoryRepository and writes it back when the two differ.
 * setActiveExam updates the state and the stored id together.
 */
package com.briralor.app.presentation.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.AuthApi
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.model.Category
import com.briralor.app.data.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ExamHeaderViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val authApi: AuthApi,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ExamHeaderUiState())
    val uiState: StateFlow<ExamHeaderUiState> = _uiState.asStateFlow()

    init {
        loadExams()
    }

    fun loadExams() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            try {
                val allCatsResponse = contentApi.getCategories()
                // The two requests run one after the other, and the lists are replaced only when
                // both responses succeed.
                val profileResponse = authApi.getUserProfile()

                if (allCatsResponse.isSuccessful && profileResponse.isSuccessful) {
                    val allCats = allCatsResponse.body()?.categories ?: emptyList()
                    val selectedCats = profileResponse.body()?.data?.selectedExams ?: emptyList()
                    
                    // Keep only the categories the user has selected
                    val selectedIds = selectedCats.map { it.id }.toSet()
                    // The result keeps the order of allCats, and selected ids that are absent from
                    // allCats are dropped.
                    val filteredSelected = allCats.filter { it.id in selectedIds }.toMutableList()
                    
                    // Put the "general" category first if it is missing
                    val generalCat = allCats.find { it.slug?.lowercase() == "general" || it.name.lowercase() == "general" }
                    // The match on slug or name ignores case, and a general category the user
                    // already selected keeps its position.
                    if (generalCat != null && filteredSelected.none { it.id == generalCat.id }) {
                        filteredSelected.add(0, generalCat)
                    }

                    // Retrieve the stored active exam id
                    val storedActiveId = categoryRepository.getActiveExamId().first()
                    // Example: if stored id 7 is in the list, it wins. If it is not, the previous
                    // activeExam is kept, and failing that the first entry is used.
                    val defaultActive = if (storedActiveId != null) {
                        filteredSelected.find { it.id == storedActiveId } ?: _uiState.value.activeExam ?: filteredSelected.firstOrNull()
                    } else {
                        _uiState.value.activeExam ?: filteredSelected.firstOrNull()
                    }
                    
                    // Persist the resolved exam when it differs from the stored one
                    if(defaultActive?.id != storedActiveId) {
                        categoryRepository.setActiveExamId(defaultActive?.id)
                    }

                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        selectedExams = filteredSelected,
                        allExams = allCats,
                        activeExam = defaultActive
                    )
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }

            } catch (e: Exception) {
                // Errors only clear the loading flag, and earlier data stays in the state.
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }

    fun setActiveExam(exam: Category) {
        viewModelScope.launch {
            // The state changes before the write, so observers see the choice at once.
            _uiState.value = _uiState.value.copy(activeExam = exam)
            categoryRepository.setActiveExamId(exam.id)
        }
    }
}
