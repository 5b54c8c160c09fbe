/*
 * Returns null for any item passed in, whatever its value.
 */
package com.briralor.app.presentation.dailyquiz

internal object DailyQuizHistoryItemType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
