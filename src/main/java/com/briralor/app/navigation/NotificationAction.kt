/*
 * A no-argument callback that pushes the notification screen onto the given controller's back
 * stack.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

// Notification Screen
internal class NotificationAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(Screen.Notification.route)
    }
}
