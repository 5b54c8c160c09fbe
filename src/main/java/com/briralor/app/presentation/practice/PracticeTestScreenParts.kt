/*
 * Composable lambdas for the practice run screen, each built once so the same instance goes into
 * every slot. The RowScope ones plug straight into Material3 button content slots; the plain ones
 * fit icon, tag and placeholder slots.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object PracticeTestScreenParts {
    internal val exitIcon: @Composable () -> Unit =
        @Composable {
        // The description is the only label screen readers get, because this icon has no visible
        // text.
        Icon(Icons.Default.Close, contentDescription = "Exit")
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons.
     */
    internal val retryLabel: @Composable RowScope.() -> Unit =
        @Composable {
        // Same text as PracticeScreenParts.retryText, but with the RowScope receiver that a Button
        // content slot takes directly.
        Text("Retry")
    }

    /**
     * Fixed size, padding and color, independent of the theme.
     */
    internal val hindiTag: @Composable () -> Unit =
        @Composable {
        Text(
            text = "हिन्दी",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF4F46E5),
        )
    }

    /**
     * Hint text for the follow-up field, at 13 sp.
     */
    internal val followUpPlaceholder: @Composable () -> Unit =
        @Composable {
        Text("e.g., Explain this concept in more detail...", fontSize = 13.sp)
    }

    internal val previousIcon: @Composable RowScope.() -> Unit =
        @Composable {
        // A null description makes accessibility services skip this icon.
        Icon(Icons.Default.ArrowBack, contentDescription = null, modifier = Modifier.size(18.dp))
    }

    /**
     * The run screen shows this while the current question is unanswered.
     */
    internal val skipLabel: @Composable RowScope.() -> Unit =
        @Composable {
        Text("Skip")
    }
}
