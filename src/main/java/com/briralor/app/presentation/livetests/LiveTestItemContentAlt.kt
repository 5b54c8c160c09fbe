/*
 * Lazy-list item renderer that draws the test at each index as a non-live card, and clicking it
 * reports that test's testId to onTestClick.
 */
package com.briralor.app.presentation.livetests

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class LiveTestItemContentAlt(
    private val items: List<LiveTestUi>,
    private val onTestClick: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws.
        val item = items[index]
        LiveTestCard(
            test = item,
            isLive = false,
            onClick = LiveTestTapAction(onTestClick, item),
        )
    }
}
