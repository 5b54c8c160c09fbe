/*
 * Shows the summary text from the given state in a scrollable column whose height is capped, so a
 * long summary scrolls in place instead of stretching the surrounding layout.
 */
package com.briralor.app.presentation.pdf

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SummarySheetContent(
    private val summaryState: SummaryUiState
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 350.dp)
                .padding(16.dp)
        ) {
            // The whole summary is a single item; once it is taller than the 350 dp cap, which
            // includes the 16 dp padding, the column scrolls through it.
            item {
                Text(
                    text = summaryState.summary,
                    color = Color(0xFF374151),
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
