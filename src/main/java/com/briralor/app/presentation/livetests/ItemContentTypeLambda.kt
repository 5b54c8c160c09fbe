/*
 * Maps a list index to the content type of its item.
 */
package com.briralor.app.presentation.livetests

private class ItemContentTypeLambda(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Out-of-range indices throw.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
