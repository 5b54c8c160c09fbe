/*
 * Sends the current input text through the view model, then empties the input and clears focus.
 */
package com.briralor.app.presentation.support

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class ChatSendAction(
    private val viewModel: SupportViewModel,
    private val focusManager: FocusManager,
    private val chatInput: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        viewModel.sendMessage(chatInput.value)
        // Reset only after sendMessage has read the value.
        chatInput.value = ""
        focusManager.clearFocus()
    }
}
