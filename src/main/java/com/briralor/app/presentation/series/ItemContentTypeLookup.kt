/*
 * Maps a list index to its item's content type; out-of-range indexes throw.
 */
package com.briralor.app.presentation.series

private class ItemContentTypeLookup(
    private val contentType: (TestSeriesUi) -> Any?,
    private val items: List<TestSeriesUi>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
