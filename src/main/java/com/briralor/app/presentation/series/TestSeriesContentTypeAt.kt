/*
 * Turns a per-row content-type function into a per-index one for lazy items.
 */
package com.briralor.app.presentation.series

fun testSeriesContentTypeAt(
    contentType: (UserSeriesUi) -> Any?,
    items: List<UserSeriesUi>,
) = { index: Int -> contentType(items[index]) }
