/*
 * Provides two index-based lazy item bodies. A function draws a compact card for a user series
 * row, and a class draws a TestSeriesCard for a test series. Each looks the row up by index in the
 * list it was given, so the index must stay below that list's size. Each passes the row's id to
 * the click callback.
 */
package com.briralor.app.presentation.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

fun testSeriesItemContent(
    items: List<UserSeriesUi>,
    onSeriesClick: (Int) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val row: UserSeriesUi =
        items[index]

    // Click handler is kept across recompositions until the callback or the row changes.
    val action =
        remember(onSeriesClick, row) { TestSeriesSeriesClick(onSeriesClick, row) }

    UserSeriesCardCompact(
        row.id,
        row.title,
        row.examName,
        row.totalTests,
        row.completedTests,
        row.progress,
        action,
    )
}

internal class TestSeriesItemContent(
    private val items: List<TestSeriesUi>,
    private val onSeriesClick: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The list is fixed at construction, so an index from a newer, longer list would throw
        // IndexOutOfBoundsException.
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
