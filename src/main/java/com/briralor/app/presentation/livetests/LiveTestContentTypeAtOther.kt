/*
 * Index-to-item adapter for content types: it looks up items[index], then applies contentType to
 * that item.
 */
package com.briralor.app.presentation.livetests

private class LiveTestContentTypeAtOther(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
