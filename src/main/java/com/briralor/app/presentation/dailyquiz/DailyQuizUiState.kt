/*
 * Holds the daily quiz UI state: a loading flag, an optional error message, and today's, past and
 * history lists.
 */
package com.briralor.app.presentation.dailyquiz

import com.briralor.app.data.model.DailyQuiz
import com.briralor.app.data.model.DailyQuizHistory

data class DailyQuizUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val todayQuizzes: List<DailyQuiz> = emptyList(),
    val pastQuizzes: List<DailyQuiz> = emptyList(),
    val history: List<DailyQuizHistory> = emptyList()
)
