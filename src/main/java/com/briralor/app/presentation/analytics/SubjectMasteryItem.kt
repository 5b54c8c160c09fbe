/*
 * Renders the subject mastery section as a lazy list item, passing the shared state's subject
 * performance through unchanged.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class SubjectMasteryItem(
    private val uiState: State<AnalyticsUiState>,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        SubjectMasterySection(subjectPerformance = uiState.value.subjectPerformance)
    }
}
