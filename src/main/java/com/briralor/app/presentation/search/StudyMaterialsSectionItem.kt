/*
 * Composable list item that draws an 8dp gap and then a "Study Materials" header whose count is
 * the number of pdfs in the captured uiState.
 */
package com.briralor.app.presentation.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class StudyMaterialsSectionItem(private val uiState: SearchUiState) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The Spacer is emitted first, so the gap sits above the header rather than below it.
        Spacer(Modifier.height(8.dp))
        SectionHeader(title = "Study Materials", count = uiState.pdfs.size)
    }
}
