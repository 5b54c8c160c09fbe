/*
 * Draws the chat message at a lazy-list index as a ChatBubble; i must be within items.
 */
package com.briralor.app.presentation.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ChatItemContent(
    private val items: List<ChatMessage>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        i: Int,
    ) {
        ChatBubble(items[i])
    }
}
