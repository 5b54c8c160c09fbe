/*
 * Turns a per-row key function into a per-index key for lazy items.
 */
package com.briralor.app.presentation.series

fun testSeriesKeyAt(
    key: (UserSeriesUi) -> Any,
    items: List<UserSeriesUi>,
) = { index: Int -> key(items[index]) }
