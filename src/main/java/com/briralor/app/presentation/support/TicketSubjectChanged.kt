/*
 * Callback that overwrites the ticket subject state with each new text value.
 */
package com.briralor.app.presentation.support

import androidx.compose.runtime.MutableState

internal class TicketSubjectChanged(
    private val ticketSubject: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        ticketSubject.value = p1
    }
}
