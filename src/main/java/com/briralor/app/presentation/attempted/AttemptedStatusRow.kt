/*
 * Draws a small icon and label that sum up an attempt's state. The icon, its tint, the text and
 * the text colour each come from a separate when with the same four branches in the same order.
 * Those four must be changed together or they will disagree.
 */
package com.briralor.app.presentation.attempted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.primaryBlue

@Composable
internal fun AttemptedStatusRow(
    isCompleted: Boolean,
    isPassed: Boolean,
    isSubmitted: Boolean,
) {
    // The theme accents are read once, so the icon tint and the text colour below share one value
    // for each state.
    val colorSuccess = accentGreen
    val colorFailed  = accentRed
    val colorInProgress = primaryBlue

    Row(
        modifier              = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon has no content description, so screen readers get the state only from the Text
        // beside it.
        Icon(
            imageVector = when {
                // isCompleted is checked before isSubmitted, so a completed attempt that is also
                // submitted shows pass or fail, never Result Pending.
                isCompleted && isPassed  -> Icons.Default.CheckCircle
                isCompleted && !isPassed -> Icons.Default.TrendingDown
                // This branch is reached only when the attempt is not completed. For example,
                // isCompleted=false, isPassed=true and isSubmitted=true gives the grey timer,
                // because isPassed is ignored here.
                isSubmitted              -> Icons.Default.Timer
                else                    -> Icons.Default.PlayCircle
            },
            contentDescription = null,
            modifier           = Modifier.size(12.dp),
            tint = when {
                isCompleted && isPassed  -> colorSuccess
                isCompleted && !isPassed -> colorFailed
                // Pending results use a fixed grey rather than a theme accent.
                isSubmitted              -> Color.Gray
                else                    -> colorInProgress
            },
        )
        // Fixed 4dp gap between the 12dp icon and the label.
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text  = when {
                isCompleted && isPassed  -> "Passed"
                isCompleted && !isPassed -> "Needs Improvement"
                isSubmitted              -> "Result Pending"
                else                    -> "In Progress"
            },
            style = MaterialTheme.typography.labelSmall,
            color = when {
                isCompleted && isPassed  -> colorSuccess
                isCompleted && !isPassed -> colorFailed
                isSubmitted              -> Color.Gray
                else                    -> colorInProgress
            },
            fontWeight = FontWeight.SemiBold,
        )
    }
}
