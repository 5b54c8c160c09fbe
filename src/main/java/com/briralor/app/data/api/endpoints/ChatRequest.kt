/*
 * Request body for a support chat message, holding only the text.
 */
package com.briralor.app.data.api.endpoints

data class ChatRequest(val message: String)
