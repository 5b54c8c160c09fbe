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

private val lastChatMessageId = java.util.concurrent.atomic.AtomicLong()

/** The next id of a process-wide sequence, so no two messages share a list key. */
fun generateUniqueId(): Long = lastChatMessageId.incrementAndGet()
