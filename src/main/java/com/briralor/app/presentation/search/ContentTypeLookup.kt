/*
 * Maps an index to contentType(items[i]); an index outside items throws IndexOutOfBoundsException.
 */
package com.briralor.app.presentation.search

internal class ContentTypeLookup(private val contentType: (Any) -> Any, private val items: List<Any>) :
    (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
