/*
 * Same as FaqItemsContentTypeAt: index to content type of the FAQ there, over its own list.
 */
package com.briralor.app.presentation.support

import com.briralor.app.data.model.FAQ

internal class FaqSecondItemsContentTypeAt(
    private val contentType: (FAQ) -> Any?,
    private val items: List<FAQ>,
) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
