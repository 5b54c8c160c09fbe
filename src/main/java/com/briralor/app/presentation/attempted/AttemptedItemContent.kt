/*
 * Renders one attempted test's card in a lazy list by fetching the item by index and building its
 * two click actions.
 */
package com.briralor.app.presentation.attempted

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AttemptedItemContent(
    private val items: List<AttemptedTestUi>,
    private val onViewResult: (Int?, String) -> Unit,
    private val onResume: (Int?) -> Unit,
    private val onRetake: (Int?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Keyed on the item and callbacks, so both actions keep their identity across
        // recompositions until one of those inputs changes.
        val viewResult = remember(onViewResult, item) { ViewResultAction(onViewResult, item) }
        val retakeOrResume = remember(item, onResume, onRetake) { RetakeOrResumeAction(item, onResume, onRetake) }
        AttemptedTestCard(
            test = item,
            onViewResult = viewResult,
            onRetakeOrResume = retakeOrResume,
        )
    }
}
