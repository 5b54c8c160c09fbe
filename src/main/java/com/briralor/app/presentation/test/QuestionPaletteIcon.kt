/*
 * Holds the question palette's grid icon as one stored composable lambda shared by its callers.
 */
package com.briralor.app.presentation.test

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * No size modifier is given, so Icon's default size applies.
 */
internal object QuestionPaletteIcon {
    /**
     * Screen readers announce this icon as "Palette". The tint is fixed, not taken from the
     * content colour.
     */
    val lambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.GridView,
            contentDescription = "Palette",
            tint = Color.DarkGray,
        )
    }
}
