/*
 * Adds EmptyState for the selected type as a single lazy-list item, unconditionally.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.EmptyStateItem(selectedType: String) {
    item {
        EmptyState(selectedType = selectedType)
    }
}
