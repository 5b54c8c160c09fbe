/*
 * Turns a per-item key function into an index-based lookup through items[index].
 */
package com.briralor.app.presentation.livetests

private class LiveTestKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
