/*
 * Composable item renderer that looks up the test at the given index and draws a TestResultCard
 * whose click sends that test's id to onTestClick.
 */
package com.briralor.app.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.briralor.app.data.model.SearchTestItem

internal class TestItemContent(private val items: List<SearchTestItem>, private val onTestClick: (Int) -> Unit) :
    @Composable
    (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here, so the list must declare exactly items.size entries.
        val item = items[index]
        // The remember keyed on handler and item reuses the same TestItemClick across
        // recompositions until either changes.
        TestResultCard(
            test = item,
            onClick = remember(onTestClick, item) { TestItemClick(onTestClick, item) },
        )
    }
}
