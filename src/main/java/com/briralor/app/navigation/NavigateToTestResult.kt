/*
 * Builds a callback that navigates to the test result route for the Int it receives.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal fun NavigateToTestResult(navController: NavHostController): (Int) -> Unit = {
    navController.navigate(Screen.TestResult.createRoute(it))
}
