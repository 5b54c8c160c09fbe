/*
 * Reusable callback that turns a test id into the TestDetail route and navigates there.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateToTestDetail(
    private val navController: NavHostController,
) : Function1<Int, Unit> {
    override fun invoke(testId: Int) {
        navController.navigate(Screen.TestDetail.createRoute(testId))
    }
}
