/*
 * A no-argument callback that pushes the subscription screen onto the controller's back stack.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class SubscriptionAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(Screen.Subscription.route)
    }
}
