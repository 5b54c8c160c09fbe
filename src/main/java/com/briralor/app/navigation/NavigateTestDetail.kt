/*
 * Builds the test-detail route from the given test id and navigates the held controller to it.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateTestDetail(private val navController: NavHostController) : (Int) -> Unit {
    override fun invoke(testId: Int) {
        navController.navigate(Screen.TestDetail.createRoute(testId))
    }
}
