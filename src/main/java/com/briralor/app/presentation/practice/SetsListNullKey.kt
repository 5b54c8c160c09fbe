package com.briralor.app.presentation.practice

/**
 * Key selector that yields null for every item, whatever is passed.
 */
object SetsListNullKey : Function1<Any?, Nothing?> {
    override fun invoke(index: Any?): Nothing? = null
}
