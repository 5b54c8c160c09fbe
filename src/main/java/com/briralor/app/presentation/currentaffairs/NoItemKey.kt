package com.briralor.app.presentation.currentaffairs

/**
 * Always returns null, whatever item is passed in.
 */
fun NoItemKey(item: Any?) = null
