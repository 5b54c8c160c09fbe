/*
 * Same rendering as FaqItemContent, drawing the FAQ at the given index with FAQItem over its own
 * items list.
 */
package com.briralor.app.presentation.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briralor.app.data.model.FAQ

internal class FaqSecondItemContent(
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
