/*
 * Maps a list index to the content type of the FAQ at that index.
 */
package com.briralor.app.presentation.support

import com.briralor.app.data.model.FAQ

internal class FaqItemsContentTypeAt(
    private val contentType: (FAQ) -> Any?,
    private val items: List<FAQ>,
) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
