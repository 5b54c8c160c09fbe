/*
 * Defines the app's shared colour values and one light Material 3 scheme built from them.
 * Samiksha360Theme applies that scheme to everything composed inside it, and screens import the
 * colour values directly for their own drawing.
 */
package com.briralor.app.presentation.common.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The same values as res/values/colors.xml
val primaryBlue = Color(0xFF3B82F6)
val accentGreen = Color(0xFF10B981)
val accentRed = Color(0xFFEF4444)
val textMuted = Color(0xFF64748B)

/**
 * Roles not set here keep the defaults of lightColorScheme.
 */
private val LightColors = lightColorScheme(
    primary = primaryBlue,
    onPrimary = Color.White,
    secondary = Color(0xFF8B5CF6),
    tertiary = accentGreen,
    error = accentRed,
    background = Color(0xFFF8FAFC),
    surface = Color.White,
    onBackground = Color(0xFF1A1A2E),
    onSurface = Color(0xFF1A1A2E),
    onSurfaceVariant = textMuted,
)

/**
 * The app's Material 3 theme; the app has one light colour scheme.
 */
@Composable
fun Samiksha360Theme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
