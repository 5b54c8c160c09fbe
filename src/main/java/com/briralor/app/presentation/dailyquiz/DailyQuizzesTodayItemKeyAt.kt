/*
 * Supplies lazy-list keys for today's quiz rows by applying the key function to the item at a
 * position.
 */
package com.briralor.app.presentation.dailyquiz

internal class DailyQuizzesTodayItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Maps a position to the caller's key; out-of-range positions throw.
     */
    override fun invoke(p1: Int): Any = key(items[p1])
}
