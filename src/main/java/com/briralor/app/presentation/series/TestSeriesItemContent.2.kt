package com.briralor.app.presentation.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Renders the row at index from items; the scope is unused.
 */
private class TestSeriesItemContent(
    private val items: List<TestSeriesUi>,
    private val onSeriesClick: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val series = items[index]
        TestSeriesCard(
            id = series.id,
            title = series.title,
            examName = series.examName,
            totalTests = series.totalTests,
            freeTests = series.freeTests,
            usersCount = series.usersCount,
            onClick = { onSeriesClick(series.id) }
        )
    }
}
