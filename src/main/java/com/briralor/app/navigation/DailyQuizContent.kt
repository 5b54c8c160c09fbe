/*
 * Renders the daily quiz screen within the padding the caller passes in, and wires its test and
 * result callbacks to navigation helpers that are built from the same controller.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.dailyquiz.DailyQuizScreen

@Composable
internal fun DailyQuizContent(navController: NavHostController, paddingValues: PaddingValues) {
    // The result callback pushes the route from Screen.TestResult.createRoute onto this
    // controller's back stack.
    DailyQuizScreen(
        modifier = Modifier.padding(paddingValues),
        onNavigateToTest = NavigateToTestDetail(navController),
        onNavigateToResult = NavigateToTestResult(navController)
    )
}
