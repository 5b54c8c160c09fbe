/*
 * Callback that navigates to the Notification route, adding a new back stack entry on each
 * invocation.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NotificationNavigation(
    private val navController: NavHostController,
) : (() -> Unit) {
    override fun invoke() {
        navController.navigate(Screen.Notification.route)
    }
}
