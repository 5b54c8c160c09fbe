/*
 * Gives every FAQ row one shared content type, so rows can reuse each other.
 */
package com.briralor.app.presentation.support

internal object FaqItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Always null regardless of input, like the chat list default.
     */
    override fun invoke(p1: Any?) = null
}
