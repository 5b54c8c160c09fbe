/*
 * Renders the topic mastery section as a lazy list item, passing the shared state's topic mastery
 * through unchanged.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class TopicMasteryItem(
    private val uiState: State<AnalyticsUiState>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        TopicMasterySection(topicMastery = uiState.value.topicMastery)
    }
}
