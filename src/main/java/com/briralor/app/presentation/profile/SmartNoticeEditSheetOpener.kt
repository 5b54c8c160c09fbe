/*
 * Banner callback that sets the edit-sheet flag to true, opening the same sheet as settings.
 */
package com.briralor.app.presentation.profile

import androidx.compose.runtime.MutableState

internal class SmartNoticeEditSheetOpener(private val showEditSheet: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        showEditSheet.value = true
    }
}
