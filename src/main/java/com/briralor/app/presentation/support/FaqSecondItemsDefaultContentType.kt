/*
 * A second content-type function for FAQ rows, also giving all of them one type.
 */
package com.briralor.app.presentation.support

internal object FaqSecondItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Always null; behaves exactly like FaqItemsDefaultContentType.
     */
    override fun invoke(p1: Any?) = null
}
