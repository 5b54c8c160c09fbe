/*
 * Lazy-list item that shows the empty state for the current filter; it reads the State during
 * composition, so a filter change recomposes it.
 */
package com.briralor.app.presentation.attempted

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class EmptyStateItem(
    private val selectedFilter: State<String>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        EmptyState(selectedFilter.value)
    }
}
