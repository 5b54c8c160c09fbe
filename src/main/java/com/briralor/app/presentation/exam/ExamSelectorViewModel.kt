package com.briralor.app.presentation.exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.AuthApi
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.model.UpdateProfileRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Loads the exam categories and the user's current choice, and saves a new choice to the profile. */
@HiltViewModel
class ExamSelectorViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val authApi: AuthApi
) : ViewModel() {

    private val _uiState = MutableStateFlow(ExamSelectorUiState())
    val uiState: StateFlow<ExamSelectorUiState> = _uiState.asStateFlow()

    init {
        loadExams()
    }

    fun loadExams() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val categories = contentApi.getCategories()
                val profile = authApi.getUserProfile()
                if (categories.isSuccessful && profile.isSuccessful && profile.body()?.user != null) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        categories = categories.body()?.categories ?: emptyList(),
                        selectedIds = profile.body()?.selectedExams?.map { it.id }?.toSet() ?: emptySet(),
                        user = profile.body()?.user
                    )
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load exams")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Unable to load exams")
            }
        }
    }

    fun toggleExam(id: Int) {
        val selected = _uiState.value.selectedIds
        _uiState.value = _uiState.value.copy(selectedIds = if (id in selected) selected - id else selected + id)
    }

    /** Saves the chosen ids as the profile's exam preferences, then calls [onSaved]. */
    fun saveSelection(onSaved: () -> Unit) {
        val state = _uiState.value
        val user = state.user ?: return
        viewModelScope.launch {
            _uiState.value = state.copy(isSaving = true, error = null)
            try {
                val res = authApi.updateProfile(
                    UpdateProfileRequest(
                        name = user.name,
                        // The profile gives "" for a user without an email; that is no email.
                        email = user.email.ifBlank { null },
                        mobile = user.mobile,
                        examPreferences = state.selectedIds.joinToString(",")
                    )
                )
                if (res.isSuccessful && res.body()?.success == true) {
                    _uiState.value = _uiState.value.copy(isSaving = false)
                    onSaved()
                } else {
                    _uiState.value = _uiState.value.copy(isSaving = false, error = res.body()?.error ?: "Failed to save exams")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isSaving = false, error = "Unable to save exams")
            }
        }
    }
}
