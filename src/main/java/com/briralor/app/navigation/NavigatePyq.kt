/*
 * Navigates the held controller to the PYQ route when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigatePyq(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.PYQ.route)
    }
}
