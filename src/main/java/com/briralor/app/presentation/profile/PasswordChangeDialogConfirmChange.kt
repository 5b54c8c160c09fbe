/*
 * Works as the confirm-password change callback: it stores the typed text and clears any password
 * error shown.
 */
package com.briralor.app.presentation.profile

import androidx.compose.runtime.MutableState

internal class PasswordChangeDialogConfirmChange(
    private val confirmPassword: MutableState<String>,
    private val passwordError: MutableState<String?>
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        confirmPassword.value = it
        passwordError.value = null
    }
}
