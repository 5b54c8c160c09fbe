/*
 * Holds one shared composable lambda that draws a 64 dp outlined hourglass tinted TestPurple with
 * a null content description, so screen readers skip it. TestResultScreenParts.resultPendingIcon
 * refers to it.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HourglassEmpty
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ResultPendingIcon {
    /**
     * Decorative icon of the "result pending" state.
     */
    val lambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.HourglassEmpty, contentDescription = null, tint = TestPurple, modifier = Modifier.size(64.dp))
    }
}
