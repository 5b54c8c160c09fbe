/*
 * Adds QuickStats as one lazy-list item, given the list size and raw type string.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.QuickStatsItem(
    items: List<CurrentAffairsItemUi>,
    selectedType: String
) {
    item {
        QuickStats(
            count = items.size,
            typeName = selectedType
        )
    }
}
