/*
 * A no-argument callback that pushes the search screen onto the controller's back stack.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

// Search Screen
internal class SearchAction(private val navController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        navController.navigate(Screen.Search.route)
    }
}
