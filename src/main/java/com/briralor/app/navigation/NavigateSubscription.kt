/*
 * Navigates the held controller to the subscription route when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateSubscription(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Subscription.route)
    }
}
