package com.briralor.app.presentation.support

internal object ChatItemsDefaultKey : (Any?) -> Any? {
    /**
     * Always null, whatever item is passed in.
     */
    override fun invoke(p1: Any?) = null
}
