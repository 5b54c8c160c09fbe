/*
 * Shared stateless selector that returns a chat message's id.
 */
package com.briralor.app.presentation.support

internal object ChatMessageIdSelector : (ChatMessage) -> Any {
    override fun invoke(p1: ChatMessage) = p1.id
}
