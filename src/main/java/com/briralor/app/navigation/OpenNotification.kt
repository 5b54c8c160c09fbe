/*
 * A callback that navigates the given controller to the notification route.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class OpenNotification(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Notification.route)
    }
}
