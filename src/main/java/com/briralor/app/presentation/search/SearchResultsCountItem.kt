/*
 * Composable list item that shows uiState.totalResults as muted 14sp text, so a total of 12 reads
 * "12 results found".
 */
package com.briralor.app.presentation.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briralor.app.presentation.common.theme.textMuted

internal class SearchResultsCountItem(private val uiState: SearchUiState) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The total comes from the uiState captured at construction, so showing a newer state
        // needs a new instance; the 8dp bottom padding spaces the line from the item below.
        Text(
            text = "${uiState.totalResults} results found",
            fontSize = 14.sp,
            color = textMuted,
            modifier = Modifier.padding(bottom = 8.dp),
        )
    }
}
