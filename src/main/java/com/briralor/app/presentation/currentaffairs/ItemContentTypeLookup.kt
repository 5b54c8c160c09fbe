package com.briralor.app.presentation.currentaffairs

// Maps a list index to the content type of the item at that position.
fun <T> ItemContentTypeLookup(contentType: (T) -> Any?, items: List<T>): (Int) -> Any? = { index -> contentType(items[index]) }
