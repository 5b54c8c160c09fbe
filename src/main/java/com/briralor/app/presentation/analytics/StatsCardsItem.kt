/*
 * Feeds the stats cards row from the shared analytics state as a lazy list item.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class StatsCardsItem(
    private val uiState: State<AnalyticsUiState>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // Missing stats show as zero tests and a 0f average, and avgScore stays a Float here
        // instead of being truncated to an Int.
        StatsCardsRow(
            totalTests = uiState.value.stats?.totalTests ?: 0,
            testsThisWeek = uiState.value.stats?.testsThisWeek ?: 0,
            avgScore = uiState.value.stats?.avgScore ?: 0f,
        )
    }
}
