/*
 * Supplies a Clear button's text as one shared RowScope composable lambda, set at 13 sp.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object ClearButtonLabel {
    /**
     * The colour is fixed to TestDanger instead of the surrounding content colour.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(text = "Clear", color = TestDanger, fontSize = 13.sp)
    }
}
