/*
 * Maps a list index to its item's content type through the given block.
 */
package com.briralor.app.presentation.practice

class SetsListContentType(
    private val list: List<Any?>,
    private val contentTypeBlock: Function1<Any?, Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentTypeBlock(list[index])
}
