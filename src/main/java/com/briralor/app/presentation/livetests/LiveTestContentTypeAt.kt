/*
 * Adapts a per-item content-type function to take a list index instead, and an index outside items
 * throws.
 */
package com.briralor.app.presentation.livetests

private class LiveTestContentTypeAt(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
