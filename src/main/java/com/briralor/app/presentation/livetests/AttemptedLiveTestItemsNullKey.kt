/*
 * A key function that ignores its argument and always returns null.
 */
package com.briralor.app.presentation.livetests

private object AttemptedLiveTestItemsNullKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
