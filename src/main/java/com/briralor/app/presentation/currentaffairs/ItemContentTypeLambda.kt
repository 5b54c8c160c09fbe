/*
 * Wraps an element-based content-type function as an index-based one, passing items[index] to it.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.ui.graphics.Color

class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Triple<String, String, Color>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
