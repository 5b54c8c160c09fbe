/*
 * Combines the toggle callback and the eye icon into one button, both bound to the same visibility
 * state.
 */
package com.briralor.app.presentation.auth

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Icon button that toggles the password visibility state. */
internal class PasswordVisibilityButton(
    private val passwordVisibleDelegate: MutableState<Boolean>,
) : @Composable (() -> Unit) {

    @Composable
    override operator fun invoke() {
        // remember keeps one toggle instance across recompositions, so the IconButton gets the
        // same onClick each time.
        val onClick = remember { PasswordVisibilityToggle(passwordVisibleDelegate = passwordVisibleDelegate) }
        IconButton(onClick = onClick) { PasswordVisibilityIcon(passwordVisibleDelegate = passwordVisibleDelegate)() }
    }
}
