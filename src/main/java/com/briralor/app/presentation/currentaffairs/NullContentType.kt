/*
 * Ignores its argument and always returns null, whatever item is passed.
 */
package com.briralor.app.presentation.currentaffairs

fun NullContentType(item: Any?) = null
