/*
 * Maps a list index to the content type of the message there.
 */
package com.briralor.app.presentation.support

internal class ChatItemsContentTypeAt(
    private val contentType: (ChatMessage) -> Any?,
    private val items: List<ChatMessage>,
) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
