/*
 * Two-argument callback: it passes the test id and language unchanged to
 * Screen.TestResult.createRoute, then navigates to the resulting route with default options.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class TestResultNavigation(
    private val navController: NavHostController,
) : ((Int, String) -> Unit) {
    override fun invoke(
        testId: Int,
        lang: String,
    ) {
        navController.navigate(
            Screen.TestResult.createRoute(
                testId,
                lang,
            ),
        )
    }
}
