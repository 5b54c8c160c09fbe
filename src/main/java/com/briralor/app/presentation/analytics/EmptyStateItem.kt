/*
 * Wraps the empty analytics state as a lazy list item and passes the stored navigation callback
 * straight through.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class EmptyStateItem(
    private val onNavigateToTests: () -> Unit,
) {
    @Composable
    operator fun invoke(it: LazyItemScope) {
        EmptyAnalyticsState(onNavigateToTests = onNavigateToTests)
    }
}
