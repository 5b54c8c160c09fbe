/*
 * Holds the practice screen's exams, categories, loading flag and error in one immutable value.
 */
package com.briralor.app.presentation.practice

import com.briralor.app.data.model.ExamCategory
import com.briralor.app.data.model.PracticeExam

/**
 * Defaults give empty lists with no error.
 */
data class PracticeUiState(
    val isLoading: Boolean = false,
    val exams: List<PracticeExam> = emptyList(),
    val categories: List<ExamCategory> = emptyList(),
    val error: String? = null
)
