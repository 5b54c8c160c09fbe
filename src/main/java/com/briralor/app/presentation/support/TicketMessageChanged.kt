/*
 * Callback that overwrites the ticket message state with each new text value.
 */
package com.briralor.app.presentation.support

import androidx.compose.runtime.MutableState

internal class TicketMessageChanged(
    private val ticketMessage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        ticketMessage.value = p1
    }
}
