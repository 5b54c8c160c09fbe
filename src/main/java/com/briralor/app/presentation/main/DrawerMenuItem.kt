package com.briralor.app.presentation.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.briralor.app.presentation.common.theme.accentRed

/**
 * route and badge are optional; badgeColor is ARGB, defaulting to accentRed.
 */
data class DrawerMenuItem(
    val icon: ImageVector,
    val label: String,
    val route: String? = null,
    val badge: String? = null,
    val badgeColor: Color = accentRed
)
