package com.briralor.app.presentation.support

internal object FaqSecondItemsDefaultKey : (Any?) -> Any? {
    /**
     * Always null; behaves exactly like FaqItemsDefaultKey.
     */
    override fun invoke(p1: Any?) = null
}
