/*
 * Holds what the profile screen shows: loading flag, user, selected exams and error message.
 */
package com.briralor.app.presentation.profile

import com.briralor.app.data.model.ProfileUser
import com.briralor.app.data.model.SelectedExam

data class ProfileUiState(
    val isLoading: Boolean = false,
    val user: ProfileUser? = null,
    val selectedExams: List<SelectedExam> = emptyList(),
    val error: String? = null
)
