package com.briralor.app.presentation.attempted

// Maps an item index to the key of the item at that index.
internal class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? { override fun invoke(index: Int): Any? = key(items[index]) }
