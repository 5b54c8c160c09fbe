/*
 * Builds the prep score dashboard list item from the shared analytics state. It reads State.value
 * during composition, so a change to that state recomposes the dashboard.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class PrepScoreDashboardItem(
    private val uiState: State<AnalyticsUiState>,
) {
    /**
     * Int values are truncated, not rounded, so an average of 72.9f shows as 72 for both score and
     * avgScore. With no stats, every count is 0. The components stay null whenever the prep score
     * is absent.
     */
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // Without a prep score, score and percentile fall back to the average test score.
        PrepScoreDashboard(
            score = uiState.value.prepScore?.score ?: uiState.value.stats?.avgScore?.toInt() ?: 0,
            percentile = uiState.value.prepScore?.percentile ?: calculatePercentile(uiState.value.stats?.avgScore ?: 0f),
            totalTests = uiState.value.stats?.totalTests ?: 0,
            avgScore = uiState.value.stats?.avgScore?.toInt() ?: 0,
            testsThisWeek = uiState.value.stats?.testsThisWeek ?: 0,
            testsThisMonth = uiState.value.stats?.testsThisMonth ?: 0,
            prepScoreComponents = uiState.value.prepScore?.components,
        )
    }
}
