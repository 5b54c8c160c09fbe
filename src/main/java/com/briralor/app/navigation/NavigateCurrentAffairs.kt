/*
 * Navigates the held controller to the current-affairs route when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateCurrentAffairs(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.CurrentAffairs.route)
    }
}
