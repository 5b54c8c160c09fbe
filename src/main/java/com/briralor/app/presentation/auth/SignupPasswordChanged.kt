/*
 * Text-change callback for the signup password field that stores each edit and clears the local
 * error message.
 */
package com.briralor.app.presentation.auth

import androidx.compose.runtime.MutableState

internal class SignupPasswordChanged(
    private val passwordDelegate: MutableState<String>,
    private val localErrorDelegate: MutableState<String?>,
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        passwordDelegate.value = it; localErrorDelegate.value = null
    }
}
