/*
 * Gives every lazy list item the null content type, the same as the lazy list's default.
 */
package com.briralor.app.presentation.practice

/**
 * Content type selector that yields null for every item, whatever is passed.
 */
object SetsListNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
