/*
 * Navigates the held controller to the search route when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateSearch(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Search.route)
    }
}
