/*
 * Keeps one composable lambda that draws the default Material 3 bottom-sheet drag handle, so each
 * caller shares the same instance.
 */
package com.briralor.app.presentation.test

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * Bottom Sheet drag handle
 */
internal object QuestionPaletteDragHandle {
    /**
     * The opt-in lets this lambda call the experimental bottom-sheet API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val lambda: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }
}
