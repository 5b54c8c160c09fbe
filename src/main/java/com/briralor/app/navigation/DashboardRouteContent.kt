/*
 * Shows the dashboard destination. A Hilt-provided DashboardViewModel supplies the state from
 * which the user's name, contact and premium flag are read for MainScaffold. DashboardScreen is
 * drawn inside the scaffold's padding and gets one navigation callback per action. Logout, banner
 * and subscription use small function classes that hold the NavHostController; the other callbacks
 * are inline lambdas that navigate to Screen routes.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.dashboard.DashboardScreen
import com.briralor.app.presentation.dashboard.DashboardViewModel
import com.briralor.app.presentation.main.MainScaffold

@Composable
internal fun DashboardRouteContent(
    navController: NavHostController,
    authViewModel: AuthViewModel,
) {
    // This same instance is also passed to DashboardScreen, so the scaffold header and the screen
    // read one shared state.
    val dashboardViewModel: DashboardViewModel = hiltViewModel()
    // collectAsState re-composes this function whenever uiState emits; .value is the latest
    // snapshot.
    val dashState = dashboardViewModel.uiState.collectAsState().value
    // A null at either data level gives a null user, so the scaffold gets null name and email and
    // isPremium false.
    val user = dashState.data?.data?.user
    MainScaffold(
        navController = navController,
        userName = user?.name,
        // Falls back to the mobile number when no e-mail is known
        userEmail = user?.email ?: user?.mobile,
        isPremium = user?.isPremium ?: false,
        onLogout = LogoutAndNavigateToLogin(authViewModel, navController),
    ) { paddingValues ->
        DashboardScreen(
            viewModel = dashboardViewModel,
            modifier = Modifier.padding(paddingValues),
            onNavigateToMyTests = { navController.navigate(Screen.Attempted.route) },
            onTestClick = { testId -> navController.navigate(Screen.TestDetail.createRoute(testId)) },
            onStartTest = { testId -> navController.navigate(Screen.TestDetail.createRoute(testId)) },
            onDailyQuiz = { navController.navigate(Screen.DailyQuiz.route) },
            onTestSeries = { navController.navigate(Screen.TestSeries.route) },
            onSeriesClick = { seriesId -> navController.navigate(Screen.SeriesView.createRoute(seriesId)) },
            onLiveTests = { navController.navigate(Screen.LiveTests.route) },
            onStudy = { navController.navigate(Screen.Study.route) },
            onNavigateToPractice = { navController.navigate(Screen.Practice.route) },
            onMockTests = { navController.navigate(Screen.Tests.route) },
            onNavigateToNews = { navController.navigate(Screen.CurrentAffairs.route) },
            onNavigateToAdmitCards = { navController.navigate(Screen.JobAlerts.route) },
            onNavigateToGk = { navController.navigate(Screen.Study.route) },
            onViewResult = { attemptId -> navController.navigate(Screen.TestResult.createRoute(attemptId)) },
            onNavigateToAiTutor = { navController.navigate(Screen.Practice.route) },
            onNavigateToCustomTest = { navController.navigate(Screen.Practice.route) },
            onBannerClick = NavigateDeepLink(navController),
            onNavigateToSubscription = NavigateSubscription(navController),
        )
    }
}
