/*
 * Stores every edit of the follow-up field, unchanged, into the shared state. Trimming waits until
 * send.
 */
package com.briralor.app.presentation.practice

import androidx.compose.runtime.MutableState

/** Writes each edit of the follow-up field into its state. */
internal class PracticeTestScreenChatInputChange(
    private val chatInputDelegate: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        chatInputDelegate.value = it
    }
}
