/*
 * Click callback that inverts the confirm-password visibility flag in shared state, which the
 * matching icon reads.
 */
package com.briralor.app.presentation.auth

import androidx.compose.runtime.MutableState

internal class ConfirmPasswordVisibilityToggle(
    private val confirmPasswordVisibleDelegate: MutableState<Boolean>,
) : () -> Unit {

    override operator fun invoke() {
        confirmPasswordVisibleDelegate.value = !confirmPasswordVisibleDelegate.value
    }
}
