/*
 * Maps an index to key(items[i]), throwing for any index outside items.
 */
package com.briralor.app.presentation.search

internal class ItemKeyLookup(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
