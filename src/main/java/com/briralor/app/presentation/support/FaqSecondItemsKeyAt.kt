/*
 * Resolves a list index to the key of the FAQ at that index.
 */
package com.briralor.app.presentation.support

import com.briralor.app.data.model.FAQ

internal class FaqSecondItemsKeyAt(
    private val key: (FAQ) -> Any,
    private val items: List<FAQ>,
) : (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
