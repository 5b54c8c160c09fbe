/*
 * Maps a list index to its item's key through the given block.
 */
package com.briralor.app.presentation.practice

class SetsListItemKey(
    private val list: List<Any?>,
    private val keyBlock: Function1<Any?, Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = keyBlock(list[index])
}
