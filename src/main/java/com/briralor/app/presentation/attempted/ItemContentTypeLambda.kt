/*
 * Returns the content type of the item at the given index.
 */
package com.briralor.app.presentation.attempted

internal class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? { override fun invoke(index: Int): Any? = contentType(items[index]) }
