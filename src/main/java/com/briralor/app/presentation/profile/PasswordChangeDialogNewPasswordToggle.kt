/*
 * Draws an icon button that flips a shared Boolean state on each tap. Any composable that reads
 * that state recomposes, and the icon itself is picked from the same state.
 */
package com.briralor.app.presentation.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class PasswordChangeDialogNewPasswordToggle(private val showNewPassword: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { showNewPassword.value = !showNewPassword.value },
            content = {
                Icon(
                    imageVector = if (showNewPassword.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                    contentDescription = "Toggle visibility",
                    tint = Color(0xFF94A3B8)
                )
            }
        )
    }
}
