/*
 * Holds the error state's icon as one stored composable lambda shared by its callers.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Drawn at 64 dp and tinted TestDanger. The null description keeps screen readers silent.
 */
internal object ResultErrorIcon {
    /**
     * Decorative icon of the error state.
     */
    val lambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.ErrorOutline, contentDescription = null, tint = TestDanger, modifier = Modifier.size(64.dp))
    }
}
