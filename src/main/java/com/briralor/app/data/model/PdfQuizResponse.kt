/*
 * Quiz reply holding a success flag, an optional error message, the questions and their count.
 */
package com.briralor.app.data.model

data class PdfQuizResponse(
    val success: Boolean = false,
    val error: String? = null,
    val questions: List<QuizQuestion>? = null,
    val count: Int = 0
)
