/*
 * Supplies the bold action label on a daily quiz card as a composable lambda that takes a
 * RowScope, so it can be passed directly where a row content slot is expected.
 */
package com.briralor.app.presentation.dailyquiz

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.briralor.app.R

/**
 * Action text for daily quiz card
 */
internal class DailyQuizCardAction(private val isToday: Boolean) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Shows the start-challenge string when the quiz is today's and the attempt-now string
        // otherwise.
        Text(
            text = stringResource(
                if (isToday) R.string.start_challenge else R.string.attempt_now,
            ),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
