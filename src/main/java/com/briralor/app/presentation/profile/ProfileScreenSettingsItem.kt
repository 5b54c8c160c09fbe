/*
 * Renders the settings section as a lazy-list item. Its edit-profile and change-password callbacks
 * are openers that set the shared sheet flag or dialog flag to true.
 */
package com.briralor.app.presentation.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ProfileScreenSettingsItem(
    private val context: Context,
    private val showEditSheet: MutableState<Boolean>,
    private val showPasswordDialog: MutableState<Boolean>,
    private val uiState: State<ProfileUiState>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SettingsSection(
            onEditProfile = SettingsEditSheetOpener(showEditSheet),
            onChangePassword = SettingsPasswordDialogOpener(showPasswordDialog),
            context = context,
            selectedExams = uiState.value.selectedExams
        )
    }
}
