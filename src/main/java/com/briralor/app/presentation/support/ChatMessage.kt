package com.briralor.app.presentation.support

/**
 * Omitting id calls generateUniqueId() per instance; copy() keeps the existing id.
 */
data class ChatMessage(
    val id: Long = generateUniqueId(),
    val text: String,
    val isUser: Boolean,
    val isTyping: Boolean = false
)
