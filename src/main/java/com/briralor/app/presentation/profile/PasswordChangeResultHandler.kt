/*
 * Handles the result of a password change. On success it clears the shared dialog flag, which
 * closes the dialog, and shows a toast; on failure it only shows a toast.
 */
package com.briralor.app.presentation.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class PasswordChangeResultHandler(
    private val context: Context,
    private val showPasswordDialog: MutableState<Boolean>
) : (Boolean, String?) -> Unit {
    override operator fun invoke(success: Boolean, msg: String?) {
        if (success) {
            showPasswordDialog.value = false
            Toast.makeText(context, "Password changed!", Toast.LENGTH_SHORT).show()
        } else {
            // A null message falls back to a fixed text, and the dialog stays open so the user can
            // retry.
            Toast.makeText(context, msg ?: "Change failed", Toast.LENGTH_SHORT).show()
        }
    }
}
