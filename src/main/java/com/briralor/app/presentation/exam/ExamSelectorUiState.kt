package com.briralor.app.presentation.exam

import com.briralor.app.data.model.Category
import com.briralor.app.data.model.ProfileUser

/** The categories offered, the ids chosen, and the profile the choice is saved with. */
data class ExamSelectorUiState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val categories: List<Category> = emptyList(),
    val selectedIds: Set<Int> = emptySet(),
    val user: ProfileUser? = null,
    val error: String? = null
)
