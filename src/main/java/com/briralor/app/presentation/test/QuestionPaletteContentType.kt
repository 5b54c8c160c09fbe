/*
 * Turns a content-type function over items into one over indices by reading items[it].
 */
package com.briralor.app.presentation.test

class QuestionPaletteContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(it: Int): Any {
        return contentType(items[it])
    }
}
