/*
 * Exam header state; the defaults mean not loading, no exams listed and no active exam.
 */
package com.briralor.app.presentation.main

import com.briralor.app.data.model.Category

data class ExamHeaderUiState(
    val isLoading: Boolean = false,
    val selectedExams: List<Category> = emptyList(),
    val allExams: List<Category> = emptyList(),
    val activeExam: Category? = null,
)
