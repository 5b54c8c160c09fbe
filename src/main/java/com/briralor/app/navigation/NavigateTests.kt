/*
 * Navigates the held controller to the tests route when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateTests(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Tests.route)
    }
}
