package com.briralor.app.data.api.endpoints

/**
 * Reply to SearchApi.sendChatMessage: the reply text, or the server's error text.
 */
data class ChatResponse(
    val success: Boolean = false,
    val response: String? = null,
    val error: String? = null
)
