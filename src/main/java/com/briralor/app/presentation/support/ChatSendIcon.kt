/*
 * Picks the send button's visual from a loading flag: a small white spinner while chat is loading,
 * otherwise a white send icon. Because isChatLoading.value is read inside the composable, a change
 * of the flag recomposes it and swaps the two visuals.
 */
package com.briralor.app.presentation.support

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ChatSendIcon(
    private val isChatLoading: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        if (isChatLoading.value) {
            // Fixed at 20 dp with a 2 dp stroke, so its size does not follow the surrounding
            // layout.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            // "Send" is the content description that accessibility services read for the icon.
            Icon(Icons.Default.Send, "Send", tint = Color.White)
        }
    }
}
