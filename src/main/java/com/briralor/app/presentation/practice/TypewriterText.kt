/*
 * Animates text by growing a remembered character count in a coroutine and drawing only that
 * prefix.
 */
package com.briralor.app.presentation.practice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** Reveals [text] a few characters at a time, starting again whenever the text changes. */
@Composable
internal fun TypewriterText(text: String, modifier: Modifier) {
    // Keyed on text, so a new text restarts from zero characters.
    val shown = remember(text) { mutableIntStateOf(0) }
    LaunchedEffect(text) {
        // Adds three characters every 15 ms, so a 100-character text needs 34 steps, about half a
        // second. Empty text never enters the loop.
        while (shown.intValue < text.length) {
            delay(15)
            // Capping at the length makes the last step land exactly on the end, e.g. 99 goes to
            // 100 rather than 102.
            shown.intValue = (shown.intValue + 3).coerceAtMost(text.length)
        }
    }
    Text(text.take(shown.intValue), modifier = modifier, fontSize = 14.sp, color = Color(0xFF334155), lineHeight = 20.sp)
}
