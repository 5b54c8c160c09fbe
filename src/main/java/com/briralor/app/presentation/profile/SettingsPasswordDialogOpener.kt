/*
 * Settings callback that shows the password dialog by setting its shared flag to true.
 */
package com.briralor.app.presentation.profile

import androidx.compose.runtime.MutableState

internal class SettingsPasswordDialogOpener(private val showPasswordDialog: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        showPasswordDialog.value = true
    }
}
