/*
 * Handles a profile update result. Success clears the edit-sheet flag and shows a toast; failure
 * shows the given message, or a fixed text if it is null, and leaves the sheet open.
 */
package com.briralor.app.presentation.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

internal class ProfileUpdateResultHandler(
    private val context: Context,
    private val showEditSheet: MutableState<Boolean>
) : (Boolean, String?) -> Unit {
    override operator fun invoke(success: Boolean, msg: String?) {
        if (success) {
            showEditSheet.value = false
            Toast.makeText(context, "Profile updated!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, msg ?: "Update failed", Toast.LENGTH_SHORT).show()
        }
    }
}
