package com.briralor.app.presentation.livetests

// Maps a list index to the key of the item at that index.
private class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * index must be within items' bounds, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
