package com.briralor.app.presentation.currentaffairs

// Maps a list index to the key of the item at that position.
fun <T> ItemKeyLookup(key: (T) -> Any, items: List<T>): (Int) -> Any = { index -> key(items[index]) }
