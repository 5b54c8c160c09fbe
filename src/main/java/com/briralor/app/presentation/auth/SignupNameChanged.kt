/*
 * Text-change callback for the signup name field; it stores each edit as typed and clears the
 * local error message.
 */
package com.briralor.app.presentation.auth

import androidx.compose.runtime.MutableState

internal class SignupNameChanged(
    private val nameDelegate: MutableState<String>,
    private val localErrorDelegate: MutableState<String?>,
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        nameDelegate.value = it; localErrorDelegate.value = null
    }
}
