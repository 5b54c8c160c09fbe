package com.briralor.app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.briralor.app.R
import com.briralor.app.data.api.SessionManager
import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.dashboard.DashboardViewModel
import com.briralor.app.presentation.main.MainScaffold

/**
 * Root navigation graph. The session manager is taken from a Hilt view model provider by default,
 * so callers normally pass nothing.
 */
@Composable
fun Samiksha360NavHost(
    sessionManager: SessionManager = hiltViewModel<SessionManagerProvider>().sessionManager
) {
    val navController = rememberNavController()
    // One AuthViewModel is created at the host level and handed to the screens that need it.
    // Login, logout and exam selection then update the same flows this function reads for the
    // start destination.
    val vm: AuthViewModel = hiltViewModel()
    val isLoggedIn by vm.isLoggedIn.collectAsState()
    val hasExams by vm.hasExamsSelected.collectAsState()
    val isCheckingAuth by vm.isCheckingAuth.collectAsState()
    // This flow can become true while any destination is showing. Collecting it here lets the
    // dialog below appear over whatever screen is current.
    val isSessionExpired by sessionManager.isSessionExpired.collectAsState()
    
    // This check comes before the auth-check early return, so the dialog can also appear over the
    // splash.
    if (isSessionExpired) {
        // The empty onDismissRequest means back presses and outside taps do nothing. The only way
        // out is the button, which always ends on Login.
        AlertDialog(
            onDismissRequest = { /* Non-dismissible */ },
            confirmButton = {
                TextButton(
                    onClick = {
                        sessionManager.clearSessionExpired()
                        vm.logout()
                        navController.navigate(Screen.Login.route) {
                            // Popping up to the graph id with inclusive = true empties the whole
                            // back stack. Back from Login then leaves the app rather than reaching
                            // a screen that needed the expired session.
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    }
                ) {
                    Text(text = "OK, Login Again", style = MaterialTheme.typography.titleSmall)
                }
            },
            icon = {
                Icon(Icons.Default.Warning, contentDescription = null, tint = Color.Red)
            },
            title = { Text(text = "Session Expired", style = MaterialTheme.typography.titleMedium) },
            text = {
                Text(
                    text = "Your session has expired for security reasons. Please login again to continue.",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        )
    }
    
    // Splash is shown until the stored auth state has been resolved
    if (isCheckingAuth) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.splash_logo),
                    contentDescription = "Briralor Logo",
                    modifier = Modifier
                        .height(64.dp)
                        .clip(RoundedCornerShape(16.dp))
                )
                Spacer(modifier = Modifier.height(16.dp))
                CircularProgressIndicator(color = primaryBlue)
            }
        }
        // The NavHost is not composed until the stored auth state is resolved. startDestination is
        // therefore never computed from the not-yet-known defaults of isLoggedIn and hasExams.
        return
    }

    // Order matters. A logged-out user goes to Welcome even if hasExams is true, and only a
    // logged-in user with no exams goes to ExamSelector. For example, isLoggedIn = true and
    // hasExams = false gives ExamSelector.
    val startDestination = when {
        !isLoggedIn     -> Screen.Welcome.route
        !hasExams       -> Screen.ExamSelector.route
        else -> Screen.NewHome.route
    }

    // Most destinations accept deep links on both the bare host and the www host. Each pattern is
    // the host followed by the route string, so any {arg} placeholders in a route become path
    // segments of the link.
    NavHost(navController = navController, startDestination = startDestination) {

        // ── Auth ──────────────────────────────────────────────────────────
        composable(Screen.Welcome.route)      { WelcomeScreen(navController) }
        // ExamSelector gets the shared vm so that selecting exams updates hasExamsSelected, which
        // the host reads.
        composable(Screen.ExamSelector.route) { ExamSelectorScreen(navController, vm) }

        composable(
            route = Screen.Login.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Login.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Login.route}" }
            )
        ) {
            LoginScreen(vm, navController)
        }

        composable(
            route = Screen.Signup.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Signup.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Signup.route}" }
            )
        ) {
            SignupScreen(navController)
        }

        // ── Main ──────────────────────────────────────────────────────────
        composable(
            route = Screen.NewHome.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.NewHome.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.NewHome.route}" }
            )
        ) {
            NewHomeScreen(navController, vm)
        }

        composable(
            route = Screen.Dashboard.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Dashboard.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Dashboard.route}" }
            )
        ) {
            DashboardScreen(navController, vm)
        }
        composable(
            route = Screen.Tests.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Tests.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Tests.route}" }
            )
        ) {
            TestsListScreen(navController, vm)
        }
        composable(
            route = Screen.Study.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Study.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Study.route}" }
            )
        ) {
            StudyScreen(navController, vm)
        }
        composable(
            route = Screen.Profile.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Profile.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Profile.route}" }
            )
        ) {
            ProfileScreen(navController, vm)
        }

        // ── Courses / TestSeries ──────────────────────────────────────────
        composable(
            route = Screen.TestSeries.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.TestSeries.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.TestSeries.route}" }
            )
        ) {
            TestSeriesScreen(navController, vm)
        }
        // seriesId is typed as a string, so any path segment matches the link.
        composable(
            route = Screen.SeriesView.route,
            arguments = listOf(navArgument("seriesId") { type = NavType.StringType }),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.SeriesView.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.SeriesView.route}" }
            )
        ) {
            SeriesViewScreen(navController)
        }

        // ── Test List screens ─────────────────────────────────────────────
        composable(
            route = Screen.LiveTests.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.LiveTests.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.LiveTests.route}" }
            )
        ) {
            LiveTestsScreen(navController, vm)
        }
        composable(
            route = Screen.Practice.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Practice.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Practice.route}" }
            )
        ) {
            PracticeListScreen(navController)
        }
        // examId is an Int. A link whose segment does not parse as an integer fails to match this
        // destination.
        composable(
            route = "practice/exam/{examId}",
            arguments = listOf(navArgument("examId") { type = NavType.IntType }),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example/practice/exam/{examId}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example/practice/exam/{examId}" }
            )
        ) {
            ExamDetailScreen(navController)
        }
        // setId is required. chapterId is an optional query argument that defaults to 0 when
        // omitted, e.g. "practice/test/12" gives setId = 12 and chapterId = 0. This destination
        // has no deep link, so it is reachable only through in-app navigation.
        composable(
            route = "practice/test/{setId}?chapterId={chapterId}",
            arguments = listOf(
                navArgument("setId") { type = NavType.IntType },
                navArgument("chapterId") { type = NavType.IntType; defaultValue = 0 }
            )
        ) {
            PracticeActiveScreen(navController)
        }
        // No deep link is declared here, so a practice result opens only from in-app navigation.
        composable(
            route = "practice/result/{attemptId}",
            arguments = listOf(navArgument("attemptId") { type = NavType.IntType })
        ) {
            PracticeResultScreen(navController)
        }
        composable(
            route = Screen.PYQ.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.PYQ.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.PYQ.route}" }
            )
        ) {
            PYQListScreen(navController, vm)
        }
        composable(
            route = Screen.Attempted.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Attempted.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Attempted.route}" }
            )
        ) {
            AttemptedTestsScreen(navController, vm)
        }
        composable(
            route = Screen.Courses.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Courses.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Courses.route}" }
            )
        ) {
            CoursesScreen(navController, vm)
        }

        // ── Home sub-screens ──────────────────────────────────────────────
        composable(
            route = Screen.CurrentAffairs.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.CurrentAffairs.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.CurrentAffairs.route}" }
            )
        ) {
            CurrentAffairsScreen(navController, vm)
        }
        composable(
            route = Screen.JobAlerts.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.JobAlerts.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.JobAlerts.route}" }
            )
        ) {
            JobAlertsScreen(navController, vm)
        }
        composable(
            route = Screen.JobDetail.route,
            arguments = listOf(navArgument("jobId") { type = NavType.StringType }),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.JobDetail.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.JobDetail.route}" }
            )
        ) {
            JobDetailScreen(navController)
        }

        // ── Profile sub-screens ───────────────────────────────────────────
        composable(
            route = Screen.Analytics.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Analytics.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Analytics.route}" }
            )
        ) {
            AnalyticsScreen(navController, vm)
        }
        composable(
            route = Screen.Subscription.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Subscription.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Subscription.route}" }
            )
        ) {
            SubscriptionScreen(navController, vm)
        }
        composable(
            route = Screen.Support.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Support.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Support.route}" }
            )
        ) {
            SupportScreen(navController, vm)
        }
        composable(
            route = Screen.Referral.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Referral.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Referral.route}" }
            )
        ) {
            ReferralScreen(navController, vm)
        }
        composable(
            route = Screen.Notification.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Notification.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Notification.route}" }
            )
        ) {
            NotificationScreen(navController)
        }

        // ── Search ────────────────────────────────────────────────────────
        composable(
            route = Screen.Search.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.Search.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.Search.route}" }
            )
        ) {
            SearchScreen(navController)
        }

        // ── Test Flow ─────────────────────────────────────────────────────
        composable(
            route = Screen.TestDetail.route,
            arguments = listOf(navArgument("testId") { type = NavType.IntType }),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.TestDetail.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.TestDetail.route}" }
            )
        ) {
            TestDetailScreen(navController)
        }

        // TestTaking declares no deep link, so a test in progress can only be entered from inside
        // the app. lang falls back to "english" when the caller does not supply it.
        composable(
            route = Screen.TestTaking.route,
            arguments = listOf(
                navArgument("userTestId") { type = NavType.IntType },
                navArgument("lang") { type = NavType.StringType; defaultValue = "english" }
            )
        ) {
            TestTakingScreen(navController)
        }

        // Same arguments and default as TestTaking. Unlike TestTaking, a result can also be opened
        // from a link.
        composable(
            route = Screen.TestResult.route,
            arguments = listOf(
                navArgument("userTestId") { type = NavType.IntType },
                navArgument("lang") { type = NavType.StringType; defaultValue = "english" }
            ),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.TestResult.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.TestResult.route}" }
            )
        ) {
            TestResultScreen(navController)
        }

        // Leaderboard takes only userTestId and has no deep link.
        composable(
            route = Screen.Leaderboard.route,
            arguments = listOf(navArgument("userTestId") { type = NavType.IntType })
        ) {
            LeaderboardScreen(navController)
        }

        // ── Quiz / PDF ────────────────────────────────────────────────────
        composable(
            route = Screen.DailyQuiz.route,
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.DailyQuiz.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.DailyQuiz.route}" }
            )
        ) {
            DailyQuizScreen(navController, vm)
        }
        composable(
            route = Screen.PdfViewer.route,
            arguments = listOf(navArgument("pdfId") { type = NavType.StringType }),
            deepLinks = listOf(
                navDeepLink { uriPattern = "https://exam-portal.example${Screen.PdfViewer.route}" },
                navDeepLink { uriPattern = "https://www.exam-portal.example${Screen.PdfViewer.route}" }
            )
        ) {
            PdfViewerScreen(navController)
        }
        }
        }

/**
 * Wraps MainScaffold with the user's name, contact and premium flag, which come from
 * DashboardViewModel state. It also supplies a logout action that uses the shared AuthViewModel.
 */
@Composable
private fun MainScaffoldWrapper(navController: NavController, vm: AuthViewModel, content: @Composable (PaddingValues) -> Unit) {
    val dashVm = hiltViewModel<DashboardViewModel>()
    val state by dashVm.uiState.collectAsState()
    // user is null until the dashboard data has loaded. In that case the name and contact are null
    // and isPremium is false.
    val user = state.data?.data?.user

    // profileEmail falls back to the mobile number when email is null. For example, email = null
    // and mobile = "98…" shows the mobile.
    MainScaffold(
        navController = navController,
        profileName   = user?.name,
        profileEmail  = user?.email ?: user?.mobile,
        isPremium     = user?.isPremium ?: false,
        onLogout      = { vm.logout(); navController.navigate(Screen.Login.route) { popUpTo(0) { inclusive = true } } },
        content       = content
    )
}
