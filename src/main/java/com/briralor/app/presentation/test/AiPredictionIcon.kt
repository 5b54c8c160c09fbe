/*
 * Holds the AI prediction card's icon as one stored composable lambda shared by every caller.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Drawn at 40 dp and tinted TestPurple. The null description keeps screen readers silent.
 */
internal object AiPredictionIcon {
    /**
     * Decorative icon of the AI prediction card.
     */
    val lambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.AutoAwesome, contentDescription = null, tint = TestPurple, modifier = Modifier.size(40.dp))
    }
}
