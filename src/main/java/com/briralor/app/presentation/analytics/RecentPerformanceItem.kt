/*
 * Shows the recent performance section as a lazy list item, using recent tests from the shared
 * state and forwarding the Int-taking analysis callback unchanged.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class RecentPerformanceItem(
    private val onViewAnalysis: (Int) -> Unit,
    private val uiState: State<AnalyticsUiState>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        RecentPerformanceSection(recentTests = uiState.value.recentTests, onViewAnalysis = onViewAnalysis)
    }
}
