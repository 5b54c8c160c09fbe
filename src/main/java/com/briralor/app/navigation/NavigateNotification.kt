/*
 * Navigates the held controller to the notification route when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateNotification(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Notification.route)
    }
}
