/*
 * Callback that stores typed confirm-password text in shared state.
 */
package com.briralor.app.presentation.auth

import androidx.compose.runtime.MutableState

internal class ConfirmPasswordChanged(
    private val confirmPasswordDelegate: MutableState<String>,
    private val localErrorDelegate: MutableState<String?>,
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        // Any edit also clears the local error, so a stale message disappears until the next
        // check.
        confirmPasswordDelegate.value = it; localErrorDelegate.value = null
    }
}
