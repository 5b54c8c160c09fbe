/*
 * Callback for the referral screen that, when invoked, navigates the held controller to the search
 * route.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class ReferralOpenSearch(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    private fun navigate() {
        navController.navigate(Screen.Search.route)
    }
}
