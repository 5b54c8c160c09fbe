/*
 * Callback that overwrites the chat input state with each new text value.
 */
package com.briralor.app.presentation.support

import androidx.compose.runtime.MutableState

internal class ChatInputChanged(
    private val chatInput: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        chatInput.value = p1
    }
}
