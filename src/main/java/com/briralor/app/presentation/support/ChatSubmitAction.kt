/*
 * Keyboard submit handler that mirrors ChatSendAction: it sends the current input through the view
 * model, then empties the input and clears focus.
 */
package com.briralor.app.presentation.support

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class ChatSubmitAction(
    private val viewModel: SupportViewModel,
    private val focusManager: FocusManager,
    private val chatInput: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        viewModel.sendMessage(chatInput.value)
        // Emptied only after sendMessage has read it.
        chatInput.value = ""
        focusManager.clearFocus()
    }
}
