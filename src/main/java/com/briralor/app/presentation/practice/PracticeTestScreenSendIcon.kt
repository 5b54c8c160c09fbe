/*
 * Tints the send icon from the follow-up text. Reading the state value during composition makes
 * the icon recolor on each edit.
 */
package com.briralor.app.presentation.practice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** The send arrow, indigo while there is text to send and grey otherwise. */
@Composable
internal fun PracticeTestScreenSendIcon(chatInputDelegate: MutableState<String>) {
    // isBlank treats whitespace-only input as empty, which matches the send action ignoring such
    // input after trimming.
    Icon(
        Icons.Default.Send,
        contentDescription = "Send",
        tint = if (chatInputDelegate.value.isBlank()) Color(0xFFCBD5E1) else Color(0xFF4F46E5)
    )
}
