/*
 * Supplies contentType for the today section of the daily quiz list.
 */
package com.briralor.app.presentation.dailyquiz

internal object DailyQuizzesTodayItemType : (Any?) -> Nothing? {
    /**
     * Always null, so no item is given a distinct type.
     */
    override fun invoke(p1: Any?) = null
}
