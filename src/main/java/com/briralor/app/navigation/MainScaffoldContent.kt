package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.home.NewHomeScreen

/**
 * The main scaffold's content: the home screen with its links wired.
 */
internal fun MainScaffoldContent(navController: NavHostController): @Composable (PaddingValues) -> Unit = { paddingValues ->
    NewHomeScreen(
        modifier = Modifier.padding(paddingValues),
        onTestClick = NavigateTestDetail(navController),
        onViewResult = NavigateToTestResult(navController),
        onNavigateToTestSeries = { navController.navigate(Screen.TestSeries.route) },
        onNavigateToLiveTests = { navController.navigate(Screen.LiveTests.route) },
        onNavigateToPYQ = NavigatePyq(navController)
    )
}
