/*
 * Callback that turns a test id into the TestTaking route via createRoute and navigates there.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class TestTakingNavigation(
    private val navController: NavHostController,
) : ((Int) -> Unit) {
    override fun invoke(testId: Int) {
        navController.navigate(Screen.TestTaking.createRoute(testId))
    }
}
