/*
 * Shows a history entry's category as a small bold badge, with the same color, style and padding
 * as the daily quiz card's category label.
 */
package com.briralor.app.presentation.dailyquiz

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.briralor.app.data.model.DailyQuizHistory

internal class HistoryCategoryLabel(private val item: DailyQuizHistory) : @Composable () -> Unit {
    /**
     * Category badge for the history card
     */
    @Composable
    override fun invoke() {
        // The category is displayed as stored, in a fixed color that ignores the theme. The 6dp
        // horizontal and 2dp vertical padding adds space around the text inside the label's own
        // bounds.
        Text(
            text = item.category,
            color = Color(0xFF9333EA),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            fontWeight = FontWeight.Bold,
        )
    }
}
