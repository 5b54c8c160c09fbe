/*
 * Keeps one composable lambda that shows the bold 13 sp "Submit" text, so each caller shares the
 * same instance.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Submit Button
 */
internal object QuestionPaletteSubmitLabel {
    /**
     * The RowScope receiver lets this lambda fill row-scoped content slots, such as a Button's.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Submit",
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
