/*
 * One chat entry, where isFromUser marks the user's own messages.
 */
package com.briralor.app.presentation.practice

data class ChatMessage(
    val text: String,
    val isFromUser: Boolean
)
