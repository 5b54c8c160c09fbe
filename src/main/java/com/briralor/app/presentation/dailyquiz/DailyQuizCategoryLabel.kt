/*
 * Renders a daily quiz's category as a small bold text badge. It is wrapped as a no-argument
 * composable lambda so callers can hand it to a slot parameter.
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

import com.briralor.app.data.model.DailyQuiz

internal class DailyQuizCategoryLabel(private val quiz: DailyQuiz) : @Composable () -> Unit {
    /**
     * Badge for quiz category
     */
    @Composable
    override fun invoke() {
        // The category string is shown as stored. The color is fixed, not taken from the theme, so
        // it stays the same under any color scheme.
        Text(
            text = quiz.category,
            color = Color(0xFF9333EA),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            fontWeight = FontWeight.Bold,
        )
    }
}
