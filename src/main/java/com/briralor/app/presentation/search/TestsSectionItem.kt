/*
 * Composable list item that draws a "Tests" header counting uiState.tests, with no spacer above
 * it, unlike the Test Series and Study Materials headers.
 */
package com.briralor.app.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class TestsSectionItem(private val uiState: SearchUiState) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionHeader(title = "Tests", count = uiState.tests.size)
    }
}
