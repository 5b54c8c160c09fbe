package com.briralor.app.presentation.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * route and badge are optional; badgeColor is ARGB, defaulting to fully opaque 0xFFEF4444.
 */
data class DrawerMenuItem(
    val icon: ImageVector,
    val label: String,
    val route: String? = null,
    val badge: String? = null,
    val badgeColor: Color = Color(0xFFEF4444)
)
