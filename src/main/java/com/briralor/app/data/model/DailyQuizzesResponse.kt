/*
 * Wraps the daily-quiz reply: a success flag, an optional error, and nullable today, past and
 * history lists.
 */
package com.briralor.app.data.model

data class DailyQuizzesResponse(
    val success: Boolean = false,
    val error: String? = null,
    val today: List<DailyQuiz>? = null,
    val past: List<DailyQuiz>? = null,
    val history: List<DailyQuizHistory>? = null
)
