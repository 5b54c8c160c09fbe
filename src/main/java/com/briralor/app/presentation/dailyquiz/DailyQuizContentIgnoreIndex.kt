/*
 * An index callback that ignores the index it receives and does nothing.
 */
package com.briralor.app.presentation.dailyquiz

internal object DailyQuizContentIgnoreIndex : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
