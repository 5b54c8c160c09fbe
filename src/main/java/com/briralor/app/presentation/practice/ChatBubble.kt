/*
 * Draws a single chat message as a rounded bubble, aligned and coloured by sender; the row spans
 * the full width so the arrangement can push the bubble to either side.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One chat message: the user's on the right in indigo, the tutor's on the left in grey. */
@Composable
internal fun ChatBubble(text: String, isFromUser: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isFromUser) Arrangement.End else Arrangement.Start
    ) {
        // widthIn caps the bubble at 280dp, so long messages wrap instead of spanning the screen,
        // while short ones shrink to fit.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = if (isFromUser) Color(0xFF4F46E5) else Color(0xFFF1F5F9),
            modifier = Modifier.widthIn(max = 280.dp)
        ) {
            // The text colour changes with the sender so it stays readable on each bubble colour.
            Text(
                text,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                fontSize = 13.sp,
                color = if (isFromUser) Color.White else Color(0xFF1E293B)
            )
        }
    }
}
