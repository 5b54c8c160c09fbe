/*
 * Turns a key function over items into one over indices by reading items[it].
 */
package com.briralor.app.presentation.test

class QuestionPaletteKey(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(it: Int): Any {
        return key(items[it])
    }
}
