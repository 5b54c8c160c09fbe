/*
 * Wraps an element-based key function as an index-based one by passing items[index] to it.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.ui.graphics.Color

class ItemKeyLambda(
    private val key: (Any) -> Any?,
    private val items: List<Triple<String, String, Color>>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
