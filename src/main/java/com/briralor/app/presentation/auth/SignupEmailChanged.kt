/*
 * Text-change callback for the signup email field; each edit is stored unchecked and clears the
 * local error message.
 */
package com.briralor.app.presentation.auth

import androidx.compose.runtime.MutableState

internal class SignupEmailChanged(
    private val emailDelegate: MutableState<String>,
    private val localErrorDelegate: MutableState<String?>,
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        emailDelegate.value = it; localErrorDelegate.value = null
    }
}
