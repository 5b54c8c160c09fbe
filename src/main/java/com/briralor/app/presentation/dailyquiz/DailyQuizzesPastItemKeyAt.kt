/*
 * Supplies lazy-list keys for past quiz rows by applying the key function to the item at a
 * position.
 */
package com.briralor.app.presentation.dailyquiz

internal class DailyQuizzesPastItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * p1 must index into items; otherwise the list lookup throws.
     */
    override fun invoke(p1: Int): Any = key(items[p1])
}
