/*
 * Draws one row of the attempted live tests list, taken by index from an untyped list, and wires
 * the card's click to the result callback.
 */
package com.briralor.app.presentation.livetests

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AttemptedLiveTestItemContent(
    private val items: List<Any>,
    private val onResultClick: (AttemptedLiveTestUi) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Fails with ClassCastException if the item is not an AttemptedLiveTestUi.
        val ui = items[index] as AttemptedLiveTestUi
        // remember keyed on the item and the callback keeps one click lambda for as long as both
        // stay the same.
        AttemptedLiveTestCard(
            item = ui,
            onClick = remember(ui, onResultClick) { { onResultClick(ui) } }
        )
    }
}
