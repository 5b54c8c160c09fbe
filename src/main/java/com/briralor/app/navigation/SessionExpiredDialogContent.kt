/*
 * Holds the icon, title, message and re-login label of a session-expired dialog as stored
 * composable lambdas that can be passed as slot arguments, each styled from the current Material
 * theme or the app's primaryBlue.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.briralor.app.presentation.common.theme.primaryBlue

/**
 * Typed as a RowScope extension so it fits a Material button's content parameter directly.
 */
internal val ReLoginButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Re-Login", color = primaryBlue)
}

internal val SessionExpiredIcon: @Composable () -> Unit = {
    Text(text = "🔒", style = MaterialTheme.typography.displaySmall)
}

internal val SessionExpiredTitle: @Composable () -> Unit = {
    Text(text = "Session Expired", style = MaterialTheme.typography.headlineSmall)
}

internal val SessionExpiredMessage: @Composable () -> Unit = {
    Text(
        text = "Your session has expired. Please log in again to continue.",
        style = MaterialTheme.typography.bodyMedium)
}
