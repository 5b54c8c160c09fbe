/*
 * Adds TypeSelector as one lazy-list item, passing the current type and the selection callback
 * through unchanged.
 */
package com.briralor.app.presentation.currentaffairs

import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.TypeSelectorItem(
    selectedType: String,
    onTypeSelected: (String) -> Unit
) {
    item {
        TypeSelector(
            selectedType = selectedType,
            onTypeSelected = onTypeSelected
        )
    }
}
