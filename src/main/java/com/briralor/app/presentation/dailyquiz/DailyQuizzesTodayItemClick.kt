/*
 * Click action for one of today's quiz cards, holding the handler and the quiz it was built for.
 */
package com.briralor.app.presentation.dailyquiz

import com.briralor.app.data.model.DailyQuiz

internal class DailyQuizzesTodayItemClick(
    private val onTestClick: (Int) -> Unit,
    private val quiz: DailyQuiz,
) : () -> Unit {
    override fun invoke() {
        // Passes the quiz testId to the handler, not the list position.
        onTestClick(quiz.testId)
    }
}
