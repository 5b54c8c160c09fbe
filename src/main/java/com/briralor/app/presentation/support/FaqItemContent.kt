/*
 * Draws the FAQ at a lazy-list index with FAQItem; the index must be within items.
 */
package com.briralor.app.presentation.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briralor.app.data.model.FAQ

internal class FaqItemContent(
    private val items: List<FAQ>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        FAQItem(items[i])
    }
}
