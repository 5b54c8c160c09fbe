/*
 * Supplies the bold, fixed-text label of the confirm button in TestTakingScreen's submit dialog as
 * one RowScope lambda, built once and reused on every recomposition.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object SubmitTestButtonLabel {
    /**
     * Only the weight is set; size and colour follow the surrounding text style.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(text = "Submit Test", fontWeight = FontWeight.Bold)
    }
}
