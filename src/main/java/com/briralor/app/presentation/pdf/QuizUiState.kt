/*
 * Screen state for a quiz: a loading flag, the loaded questions and an optional error message.
 */
package com.briralor.app.presentation.pdf

import com.briralor.app.data.model.QuizQuestion

data class QuizUiState(
    val isLoading: Boolean = false,
    val questions: List<QuizQuestion> = emptyList(),
    val error: String? = null
)
