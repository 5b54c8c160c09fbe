/*
 * Maps a list index to the key of the FAQ stored there.
 */
package com.briralor.app.presentation.support

import com.briralor.app.data.model.FAQ

internal class FaqItemsKeyAt(
    private val key: (FAQ) -> Any,
    private val items: List<FAQ>,
) : (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
