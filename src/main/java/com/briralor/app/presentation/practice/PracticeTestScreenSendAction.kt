/*
 * Sends a follow-up about one fixed question. The question and input state are bound at
 * construction. Each call trims the text and drops it when empty; otherwise it sends and clears
 * the field.
 */
package com.briralor.app.presentation.practice

import androidx.compose.runtime.MutableState
import com.briralor.app.data.model.PracticeQuestion

/** Sends the typed follow-up about [question] to the tutor and empties the field. */
internal class PracticeTestScreenSendAction(
    private val viewModel: PracticeViewModel,
    private val question: PracticeQuestion,
    private val chatInputDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val message = chatInputDelegate.value.trim()
        // Whitespace-only input is ignored and left in the field.
        if (message.isEmpty()) return
        // An input of "  why?  " sends "why?".
        viewModel.sendFollowUp(question.id, message)
        chatInputDelegate.value = ""
    }
}
