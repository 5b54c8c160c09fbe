/*
 * A callback that navigates the given controller to the search route.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class OpenSearch(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.Search.route)
    }
}
