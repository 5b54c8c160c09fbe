/*
 * Gives every chat row one shared content type for reuse.
 */
package com.briralor.app.presentation.support

internal object ChatItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Always null, whatever item is passed in.
     */
    override fun invoke(p1: Any?) = null
}
