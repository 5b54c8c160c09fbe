/*
 * Shows a quiz history result as a bold whole-number percentage, colored by the score band it
 * falls in.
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

internal class HistoryPercentageLabel(private val item: DailyQuizHistory) : @Composable () -> Unit {
    /**
     * Percentage result badge with color coding
     */
    @Composable
    override fun invoke() {
        // The checks run from the top and include their thresholds. Scores of 70 or more get the
        // first color, and scores from 40 up to but not including 70 get the second. For example,
        // 40 lands in the middle band and 39 in the last.
        val color = when {
            item.percentage >= 70 -> Color(0xFF10B981)
            item.percentage >= 40 -> Color(0xFFF59E0B)
            else -> Color(0xFFEF4444)
        }
        // If percentage carries a fraction, toInt cuts it off. So 69.9 would show as 69% and take
        // the middle band's color.
        Text(
            text = "${item.percentage.toInt()}%",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            color = color,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }
}
