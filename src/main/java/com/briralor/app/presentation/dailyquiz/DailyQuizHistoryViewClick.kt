/*
 * A click handler bound to one history entry; it passes that entry's userTestId to onViewResult.
 */
package com.briralor.app.presentation.dailyquiz

import com.briralor.app.data.model.DailyQuizHistory

internal class DailyQuizHistoryViewClick(
    private val onViewResult: (Int) -> Unit,
    private val item: DailyQuizHistory
) : () -> Unit {
    override fun invoke() = onViewResult(item.userTestId)
}
