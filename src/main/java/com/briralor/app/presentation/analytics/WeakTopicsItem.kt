/*
 * Shows the weak topics alert as a lazy list item, reading the topics from the shared state on
 * each composition and forwarding the navigation callback.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class WeakTopicsItem(
    private val onNavigateToTests: () -> Unit,
    private val uiState: State<AnalyticsUiState>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        WeakTopicsAlert(weakTopics = uiState.value.weakTopics, onNavigateToTests = onNavigateToTests)
    }
}
