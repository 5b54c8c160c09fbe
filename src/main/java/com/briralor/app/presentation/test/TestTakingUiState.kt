/*
 * Immutable state for taking a test: it starts in loading, with no questions, no summary, index
 * zero and zero remaining time.
 */
package com.briralor.app.presentation.test

import com.briralor.app.data.model.Question
import com.briralor.app.data.model.QuestionsSummary
import com.briralor.app.data.model.SubmitTestResponse

data class TestTakingUiState(
    val isLoading: Boolean = true,
    val questions: List<Question> = emptyList(),
    val currentQuestionIndex: Int = 0,
    val remainingTime: Int = 0,
    val testTitle: String? = null,
    val summary: QuestionsSummary? = null,
    val error: String? = null,
    // Submit
    val isSubmitting: Boolean = false,
    val submitResult: SubmitTestResponse? = null
)
