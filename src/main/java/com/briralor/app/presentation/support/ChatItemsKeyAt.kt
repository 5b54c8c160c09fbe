/*
 * Maps a list index to the key of the message at that index.
 */
package com.briralor.app.presentation.support

internal class ChatItemsKeyAt(
    private val key: (ChatMessage) -> Any,
    private val items: List<ChatMessage>,
) : (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
