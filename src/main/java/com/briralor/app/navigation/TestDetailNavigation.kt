/*
 * Callback that takes a test id and navigates to the route that Screen.TestDetail.createRoute
 * builds from that id.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class TestDetailNavigation(
    private val navController: NavHostController,
) : ((Int) -> Unit) {
    override fun invoke(testId: Int) {
        navController.navigate(Screen.TestDetail.createRoute(testId))
    }
}
