/*
 * Builds the app's Compose navigation graph and the shell around it. At the top level,
 * Samiksha360NavHost shows a blocking session-expired dialog when SessionManager reports expiry
 * and a splash screen while AuthViewModel resolves the stored auth state. After that it picks a
 * start destination from the login and exam-selection flags and registers every destination, most
 * with deep links made by the private Screen.deepLinks helper. One NavController and one
 * AuthViewModel are created here and passed down to the screens. MainScaffoldWrapper wraps a
 * screen's content in MainScaffold and fills its header from the dashboard's user data.
 */
package com.briralor.app.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.ExperimentalMaterial3Api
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
import com.briralor.app.presentation.analytics.AnalyticsScreen
import com.briralor.app.presentation.auth.SignupScreen
import com.briralor.app.presentation.auth.WelcomeScreen
import com.briralor.app.presentation.jobalerts.JobDetailScreen
import com.briralor.app.presentation.livetests.LiveTestsScreen
import com.briralor.app.presentation.notification.NotificationScreen
import com.briralor.app.presentation.pdf.PdfViewerScreen
import com.briralor.app.presentation.practice.ExamDetailScreen
import com.briralor.app.presentation.practice.PracticeActiveScreen
import com.briralor.app.presentation.practice.PracticeListScreen
import com.briralor.app.presentation.practice.PracticeResultScreen
import com.briralor.app.presentation.pyq.PYQListScreen
import com.briralor.app.presentation.search.SearchScreen
import com.briralor.app.presentation.series.SeriesViewScreen
import com.briralor.app.presentation.series.TestSeriesScreen
import com.briralor.app.presentation.test.TestDetailScreen
import com.briralor.app.presentation.test.TestResultScreen
import com.briralor.app.presentation.test.TestTakingScreen
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.dashboard.DashboardViewModel
import com.briralor.app.presentation.main.MainScaffold

/**
 * The sessionManager default is resolved through a Hilt-provided SessionManagerProvider view
 * model, so callers normally pass nothing.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
fun Samiksha360NavHost(
    sessionManager: SessionManager = hiltViewModel<SessionManagerProvider>().sessionManager
) {
    // This single controller is shared by the expiry dialog, the graph and every screen, so
    // navigation from any of them acts on the same back stack.
    val navController = rememberNavController()
    // One AuthViewModel is shared by the whole graph and handed to many destinations as vm, so
    // they all see the same login state and logout action.
    val vm: AuthViewModel = hiltViewModel()
    // Each collected flow triggers recomposition when it changes, so the splash, the start
    // destination and the dialog all follow the view model's state.
    val isLoggedIn by vm.isLoggedIn.collectAsState()
    val hasExams by vm.hasExamsSelected.collectAsState()
    val isCheckingAuth by vm.isCheckingAuth.collectAsState()
    // The SessionManager flow is collected independently of AuthViewModel, so expiry can be
    // flagged however the user reached the current screen.
    val isSessionExpired by sessionManager.isSessionExpired.collectAsState()
    
    // The dialog is composed before the splash check and its early return, so it is still shown
    // while auth is being checked.
    if (isSessionExpired) {
        AlertDialog(
            onDismissRequest = { /* Non-dismissible */ },
            confirmButton = {
                TextButton(
                    onClick = {
                        sessionManager.clearSessionExpired()
                        vm.logout()
                        navController.navigate(Screen.Login.route) {
                            // Popping up to the graph's id with inclusive = true empties the back
                            // stack, so Back from Login cannot return to a screen of the expired
                            // session.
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
        // The full-screen centred box keeps the logo and spinner in the middle of the window while
        // auth is unresolved.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The logo is fixed at 64dp high and clipped to 16dp rounded corners.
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
        // The early return stops the NavHost from being built until isLoggedIn and hasExams hold
        // resolved values, so the start destination is not chosen from placeholder state.
        return
    }

    // The branches are checked in order, so a logged-out user always gets Welcome whatever
    // hasExams says; isLoggedIn = true with hasExams = false gives ExamSelector, and both true
    // gives NewHome.
    val startDestination = when {
        !isLoggedIn     -> Screen.Welcome.route
        !hasExams       -> Screen.ExamSelector.route
        else -> Screen.NewHome.route
    }

    // Most destinations accept deep links as an app link and as a web link built by Screen's
    // helpers from the screen's deepLinkPath, so any {arg} placeholders become path segments of
    // the link, e.g. briralor://test/12 and https://exam-portal.example/app/test/12.
    NavHost(navController = navController, startDestination = startDestination) {

        // ── Auth ──────────────────────────────────────────────────────────
        composable(Screen.Welcome.route)      { WelcomeScreen(navController) }
        // ExamSelectorScreenRoute returns a function that is invoked at once with the
        // destination's animated scope (this) and its back stack entry (it); the same pattern is
        // used by several entries below.
        composable(Screen.ExamSelector.route) { ExamSelectorScreenRoute(navController, vm)(this, it) }

        composable(
            route = Screen.Login.route,
            deepLinks = Screen.Login.deepLinks()
        ) {
            // Login shares vm with the rest of the graph, so the state it sets is the same state
            // that drives startDestination and the expiry dialog.
            LoginComposable(vm, navController)(this, it)
        }

        composable(
            route = Screen.Signup.route,
            deepLinks = Screen.Signup.deepLinks()
        ) {
            // Signup gets only the controller and no shared view model.
            SignupScreen(navController)
        }

        // ── Main ──────────────────────────────────────────────────────────
        composable(
            route = Screen.NewHome.route,
            deepLinks = Screen.NewHome.deepLinks()
        ) {
            // NewHome is the start destination for a user who is logged in and has exams selected.
            DashboardScreenContent(navController, vm)
        }

        composable(
            route = Screen.Dashboard.route,
            deepLinks = Screen.Dashboard.deepLinks()
        ) {
            // Dashboard and NewHome are separate routes with separate entry composables, although
            // both receive the controller and vm.
            DashboardRouteContent(navController, vm)
        }
        composable(
            route = Screen.Tests.route,
            deepLinks = Screen.Tests.deepLinks()
        ) {
            // The Tests route is drawn by DashboardScreenRoute, called with the scope and entry
            // like the other function-returning routes.
            DashboardScreenRoute(navController, vm)(this, it)
        }
        composable(
            route = Screen.Study.route,
            deepLinks = Screen.Study.deepLinks()
        ) {
            StudyZoneEntry(navController, vm)
        }
        composable(
            route = Screen.Profile.route,
            deepLinks = Screen.Profile.deepLinks()
        ) {
            ProfileEntry(navController, vm)
        }

        // ── Courses / TestSeries ──────────────────────────────────────────
        composable(
            route = Screen.TestSeries.route,
            deepLinks = Screen.TestSeries.deepLinks()
        ) {
            TestSeriesScreen(navController)
        }
        // seriesId is declared as IntType, so the {seriesId} path segment is parsed and stored in
        // the entry's arguments as an Int.
        composable(
            route = Screen.SeriesView.route,
            arguments = listOf(navArgument("seriesId") { type = NavType.IntType }),
            deepLinks = Screen.SeriesView.deepLinks()
        ) {
            SeriesViewScreen(navController)
        }

        // ── Test List screens ─────────────────────────────────────────────
        composable(
            route = Screen.LiveTests.route,
            deepLinks = Screen.LiveTests.deepLinks()
        ) {
            LiveTestsScreen(navController)
        }
        composable(
            route = Screen.Practice.route,
            deepLinks = Screen.Practice.deepLinks()
        ) {
            PracticeListScreen(navController)
        }
        // This route is a literal string, not a Screen route, and its two deep links are built
        // from the same literal, so the route and both link patterns must be edited together.
        composable(
            route = "practice/exam/{examId}",
            arguments = listOf(navArgument("examId") { type = NavType.IntType }),
            deepLinks = listOf(
                navDeepLink { uriPattern = Screen.customDeepLink("practice/exam/{examId}") },
                navDeepLink { uriPattern = Screen.webDeepLink("practice/exam/{examId}") }
            )
        ) {
            ExamDetailScreen(navController)
        }
        // chapterId is an optional query argument defaulting to 0: "practice/test/7" gives setId =
        // 7 and chapterId = 0, while "practice/test/7?chapterId=3" gives chapterId = 3. No deep
        // links are declared, so this screen is reachable only from inside the app.
        composable(
            route = "practice/test/{setId}?chapterId={chapterId}",
            arguments = listOf(
                navArgument("setId") { type = NavType.IntType },
                navArgument("chapterId") { type = NavType.IntType; defaultValue = 0 }
            )
        ) {
            PracticeActiveScreen(navController)
        }
        // attemptId is required, and the screen has no deep links, so it can only be opened by
        // in-app navigation.
        composable(
            route = "practice/result/{attemptId}",
            arguments = listOf(navArgument("attemptId") { type = NavType.IntType })
        ) {
            PracticeResultScreen(navController)
        }
        composable(
            route = Screen.PYQ.route,
            deepLinks = Screen.PYQ.deepLinks()
        ) {
            PYQListScreen(navController)
        }
        composable(
            route = Screen.Attempted.route,
            deepLinks = Screen.Attempted.deepLinks()
        ) {
            // Attempted also takes the shared vm and is called with the scope and entry.
            AttemptedComposable(navController, vm)(this, it)
        }
        composable(
            route = Screen.Courses.route,
            deepLinks = Screen.Courses.deepLinks()
        ) {
            CoursesRoute(navController, vm)(this, it)
        }

        // ── Home sub-screens ──────────────────────────────────────────────
        composable(
            route = Screen.CurrentAffairs.route,
            deepLinks = Screen.CurrentAffairs.deepLinks()
        ) {
            CurrentAffairsRoute(navController, vm)(this, it)
        }
        composable(
            route = Screen.JobAlerts.route,
            deepLinks = Screen.JobAlerts.deepLinks()
        ) {
            // JobAlertsContent returns a lambda taking PaddingValues, and it is called with the
            // padding MainScaffold supplies, so the job list is laid out inside the scaffold's
            // bars.
            MainScaffoldWrapper(navController, vm) { JobAlertsContent(navController)(it) }
        }
        composable(
            route = Screen.JobDetail.route,
            arguments = listOf(navArgument("jobId") { type = NavType.IntType }),
            deepLinks = Screen.JobDetail.deepLinks()
        ) {
            // jobId is parsed as an Int from the path, the same way as the other numeric ids.
            JobDetailScreen(navController)
        }

        // ── Profile sub-screens ───────────────────────────────────────────
        composable(
            route = Screen.Analytics.route,
            deepLinks = Screen.Analytics.deepLinks()
        ) {
            AnalyticsScreen(navController)
        }
        composable(
            route = Screen.Subscription.route,
            deepLinks = Screen.Subscription.deepLinks()
        ) {
            // The profile sub-screens that take vm are the function-returning kind and are called
            // with the scope and entry.
            SubscriptionDestination(navController, vm)(this, it)
        }
        composable(
            route = Screen.Support.route,
            deepLinks = Screen.Support.deepLinks()
        ) {
            SupportDestination(navController, vm)(this, it)
        }
        composable(
            route = Screen.Referral.route,
            deepLinks = Screen.Referral.deepLinks()
        ) {
            ReferralDestination(navController, vm)(this, it)
        }
        composable(
            route = Screen.Notification.route,
            deepLinks = Screen.Notification.deepLinks()
        ) {
            NotificationScreen(navController)
        }

        // ── Search ────────────────────────────────────────────────────────
        composable(
            route = Screen.Search.route,
            deepLinks = Screen.Search.deepLinks()
        ) {
            SearchScreen(navController)
        }

        // ── Test Flow ─────────────────────────────────────────────────────
        composable(
            route = Screen.TestDetail.route,
            arguments = listOf(navArgument("testId") { type = NavType.IntType }),
            deepLinks = Screen.TestDetail.deepLinks()
        ) {
            // testId is declared as IntType, so only a value that parses as an Int fills the
            // argument.
            TestDetailScreen(navController)
        }

        // TestTaking declares no deep link, so a test in progress can only be entered from inside
        // the app. lang falls back to "en" when the caller does not supply it.
        composable(
            route = Screen.TestTaking.route,
            arguments = listOf(
                navArgument("userTestId") { type = NavType.IntType },
                navArgument("lang") { type = NavType.StringType; defaultValue = "en" }
            )
        ) {
            // TestTakingScreen receives only the controller, and userTestId and lang are declared
            // on the route above.
            TestTakingScreen(navController)
        }

        // TestResult declares the same arguments and "en" default as TestTaking but adds deep
        // links, so a result can be opened from outside while the test itself cannot.
        composable(
            route = Screen.TestResult.route,
            arguments = listOf(
                navArgument("userTestId") { type = NavType.IntType },
                navArgument("lang") { type = NavType.StringType; defaultValue = "en" }
            ),
            deepLinks = Screen.TestResult.deepLinks()
        ) {
            TestResultScreen(navController)
        }

        // Leaderboard declares no deep links, and its back stack entry is passed straight to
        // LeaderboardDestination, not read through a returned function.
        composable(
            route = Screen.Leaderboard.route,
            arguments = listOf(navArgument("userTestId") { type = NavType.IntType })
        ) {
            LeaderboardDestination(it, navController)
        }

        // ── Quiz / PDF ────────────────────────────────────────────────────
        composable(
            route = Screen.DailyQuiz.route,
            deepLinks = Screen.DailyQuiz.deepLinks()
        ) {
            // DailyQuizDestination takes the back stack entry directly, like
            // LeaderboardDestination, plus the shared vm.
            DailyQuizDestination(it, navController, vm)
        }
        composable(
            route = Screen.PdfViewer.route,
            arguments = listOf(navArgument("pdfId") { type = NavType.IntType }),
            deepLinks = Screen.PdfViewer.deepLinks()
        ) {
            // pdfId is parsed as an Int, and the viewer is reachable through the PdfViewer deep
            // links.
            PdfViewerScreen(navController)
        }
        }
        }

/**
 * Produces the app-scheme and web deep links from the screen's deepLinkPath. The !! means it may
 * only be called on screens whose deepLinkPath is non-null, or building the graph throws
 * NullPointerException.
 */
private fun Screen.deepLinks() = listOf(
    navDeepLink { uriPattern = Screen.customDeepLink(deepLinkPath!!) },
    navDeepLink { uriPattern = Screen.webDeepLink(deepLinkPath!!) }
)

/**
 * hiltViewModel here is scoped to the enclosing destination's back stack entry, so each
 * destination using this wrapper gets its own DashboardViewModel. Its logout clears auth through
 * authViewModel and then navigates to Login, popping everything up to id 0 inclusive so no earlier
 * screen stays on the stack.
 */
@Composable
internal fun MainScaffoldWrapper(navController: NavController, authViewModel: AuthViewModel, content: @Composable (PaddingValues) -> Unit) {
    val dashVm = hiltViewModel<DashboardViewModel>()
    val state by dashVm.uiState.collectAsState()
    // user is null until the dashboard response arrives, so the scaffold first gets a null name
    // and email and isPremium = false, then updates on recomposition.
    val user = state.data?.data?.user

    // userEmail falls back to the mobile number when email is null. For example, email = null
    // and mobile = "98…" shows the mobile.
    MainScaffold(
        navController = navController,
        userName      = user?.name,
        userEmail     = user?.email ?: user?.mobile,
        isPremium     = user?.isPremium ?: false,
        onLogout      = { authViewModel.logout(); navController.navigate(Screen.Login.route) { popUpTo(0) { inclusive = true } } },
        content       = content
    )
}
