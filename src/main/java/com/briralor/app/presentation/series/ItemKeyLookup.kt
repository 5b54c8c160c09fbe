/*
 * Maps a list index to its item's key; out-of-range indexes throw.
 */
package com.briralor.app.presentation.series

private class ItemKeyLookup(
    private val key: (TestSeriesUi) -> Any?,
    private val items: List<TestSeriesUi>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key(items[p1])
}
