/*
 * Turns an index into the key of the item at that position.
 */
package com.briralor.app.presentation.series

internal class ItemKeySelector(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
