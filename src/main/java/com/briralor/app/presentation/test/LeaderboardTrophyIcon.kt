/*
 * Holds the rank card's trophy icon as one stored composable lambda shared by all its uses.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Drawn at 40 dp in a fixed colour. The null description keeps screen readers silent.
 */
internal object LeaderboardTrophyIcon {
    /**
     * Decorative trophy of the rank card.
     */
    val lambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.EmojiEvents, contentDescription = null, tint = Color(0xFFF59E0B), modifier = Modifier.size(40.dp))
    }
}
