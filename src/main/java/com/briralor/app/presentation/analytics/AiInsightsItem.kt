/*
 * Turns the shared analytics state into an AI insights card for a lazy list, called like a
 * composable function.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class AiInsightsItem(
    private val uiState: State<AnalyticsUiState>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        // With no stats, the card receives a 0f average and zero total tests.
        AIInsightsCard(
            avgScore = uiState.value.stats?.avgScore ?: 0f,
            totalTests = uiState.value.stats?.totalTests ?: 0,
            aiInsights = uiState.value.aiInsights,
        )
    }
}
