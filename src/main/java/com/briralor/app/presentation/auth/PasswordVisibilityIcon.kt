/*
 * Composable icon for the password field's visibility flag, drawn inside the button in
 * PasswordVisibilityButton.
 */
package com.briralor.app.presentation.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PasswordVisibilityIcon(
    private val passwordVisibleDelegate: MutableState<Boolean>,
) : @Composable (() -> Unit) {

    @Composable
    override operator fun invoke() {
        // The flag is read during composition, so flipping it redraws the icon; true shows
        // VisibilityOff, false shows Visibility.
        Icon(
            imageVector = if (passwordVisibleDelegate.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = "Toggle password visibility"
        )
    }
}
