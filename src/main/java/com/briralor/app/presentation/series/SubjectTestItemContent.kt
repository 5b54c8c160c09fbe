/*
 * Draws one series test row inside a lazy list: it reads the item at the given index as a
 * SeriesTest, decides whether it is locked, and passes it to SeriesTestCard with remembered click
 * handlers.
 */
package com.briralor.app.presentation.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.briralor.app.data.model.SeriesTest

internal class SubjectTestItemContent(
    private val items: List<Any?>,
    private val isPremiumUser: Boolean,
    private val onUpgradeClick: () -> Unit,
    private val onResumeClick: (SeriesTest) -> Unit,
    private val onTestClick: (SeriesTest) -> Unit,
    private val onResultClick: (SeriesTest) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item is not a SeriesTest, so every entry in items must be a test.
        val test = items[index] as SeriesTest
        // Paid tests are locked for users without a premium plan
        val isLocked = !test.isFree && !isPremiumUser
        // remember keeps the same handler across recompositions until one of these inputs changes.
        val onClick = remember(isLocked, onUpgradeClick, test, onResumeClick, onTestClick) {
            SubjectTestUpgradeClick(isLocked, onUpgradeClick, test, onResumeClick, onTestClick)
        }
        val onResultAction = remember(test, onResultClick) {
            SubjectTestResultClick(test, onResultClick)
        }
        SeriesTestCard(
            test = test,
            isLocked = isLocked,
            onClick = onClick,
            onResultClick = onResultAction
        )
    }
}
