/*
 * Composable icon for the confirm-password field whose picture follows the shared visibility flag.
 */
package com.briralor.app.presentation.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ConfirmPasswordVisibilityIcon(
    private val confirmPasswordVisibleDelegate: MutableState<Boolean>,
) : @Composable (() -> Unit) {

    @Composable
    override operator fun invoke() {
        // Reading the flag's value during composition makes the icon redraw when the toggle flips
        // it; true shows VisibilityOff, false shows Visibility.
        Icon(
            imageVector = if (confirmPasswordVisibleDelegate.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = "Toggle password visibility"
        )
    }
}
