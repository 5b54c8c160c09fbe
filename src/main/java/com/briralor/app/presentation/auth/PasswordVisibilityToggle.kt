/*
 * Used as the onClick of PasswordVisibilityButton; each call inverts the shared flag, so two calls
 * restore the original value.
 */
package com.briralor.app.presentation.auth

import androidx.compose.runtime.MutableState

/** Flips the password visibility state. */
internal class PasswordVisibilityToggle(
    private val passwordVisibleDelegate: MutableState<Boolean>,
) : () -> Unit {

    override operator fun invoke() {
        passwordVisibleDelegate.value = !passwordVisibleDelegate.value
    }
}
