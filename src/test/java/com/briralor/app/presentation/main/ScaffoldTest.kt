/*
 * Tests the main scaffold's bottom bar, drawer, language menu, update check and offline notice,
 * plus the notification screen, against a TestBackend. showScaffold signs up, builds the
 * notification and exam-header view models, and wraps a NavHost whose destinations are Text stubs
 * naming their route. Navigation is therefore checked through the controller's current route
 * rather than through screen content. The controller is created inside composition and handed out
 * through a lateinit var, and the backend is stopped after each test.
 */
package com.briralor.app.presentation.main

import androidx.compose.material3.Text
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.tapInDrawer
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.notification.NotificationScreen
import com.briralor.app.presentation.notification.NotificationViewModel
import com.briralor.app.util.ConnectivityObserver
import com.briralor.app.util.LocaleHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScaffoldTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Returns the NavHostController so tests can read the current destination after a tap.
     */
    private fun showScaffold(): NavHostController {
        backend.signUp(name = "Meera")
        val notifications = backend.own(NotificationViewModel(backend.notificationApi))
        val examHeader = backend.own(ExamHeaderViewModel(backend.contentApi, backend.authApi, backend.categoryRepository))
        // lateinit because the controller only exists once setContent has run its first
        // composition, which happens before setContent returns.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            MainScaffold(nav, "Meera", "meera@example.com", false, {}, notifications, examHeader) {
                NavHost(nav, startDestination = Screen.NewHome.route) {
                    // Only these five routes are registered, so every bottom-bar or drawer target
                    // used below must be one of them.
                    listOf(Screen.NewHome, Screen.Dashboard, Screen.Study, Screen.Profile, Screen.Notification)
                        .forEach { screen -> composable(screen.route) { Text("at ${screen.route}") } }
                }
            }
        }
        return nav
    }

    @Test
    fun bottomBarAndDrawerNavigateAndTheBadgeCountsTheServersUnread() {
        val nav = showScaffold()
        // A new account has the server's welcome notification, unread.
        rule.awaitUntil { rule.onAllNodesWithText("1").fetchSemanticsNodes().isNotEmpty() }

        // The bottom bar's Study item switches the current route.
        rule.onNodeWithText("Study").performClick()
        rule.waitForIdle()
        assertEquals(Screen.Study.route, nav.currentDestination?.route)

        // The drawer's Dashboard item also switches the route, not just the bottom bar.
        rule.tapInDrawer("Dashboard")
        rule.waitForIdle()
        assertEquals(Screen.Dashboard.route, nav.currentDestination?.route)
    }

    @Test
    fun theLanguageChoiceIsStored() {
        showScaffold()
        // Choosing Hindi in the language menu is expected to store "hi" for the app's context
        // through LocaleHelper.
        rule.onNodeWithContentDescription("Language").performClick()
        rule.onNodeWithText("हिंदी (Hindi)").performClick()
        rule.waitForIdle()
        assertEquals("hi", LocaleHelper.getLanguage(backend.context))
    }

    @Test
    fun theUpdateCheckReportsUpToDateThenANewerVersion() {
        showScaffold()
        rule.tapInDrawer("Check for Updates")
        // At first the server's latest version is no newer than the app's, so the check reports it
        // is up to date.
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText("You are using the latest version.")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("OK").performClick()
        rule.mainClock.advanceTimeBy(1_000) // the drawer has slid shut

        // Raising the server's latest version to 1.1.0 makes the next check report that update as
        // available.
        backend.server.setLatestVersion("1.1.0", 2)
        rule.tapInDrawer("Check for Updates")
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText("Version 1.1.0 is available.")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anOfflineStatusShowsTheNotice() {
        // MainContent is shown on its own with a Lost status and empty padding, so no backend or
        // sign-up is needed.
        rule.setContent {
            MainContent({ Text("body") }, ConnectivityObserver.Status.Lost, androidx.compose.foundation.layout.PaddingValues())
        }
        rule.onNodeWithText("No internet connection").assertExists()
    }

    @Test
    fun tappingANotificationMarksItReadAndFollowsItsAction() {
        backend.signUp()
        val viewModel = backend.own(NotificationViewModel(backend.notificationApi))
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = Screen.Notification.route) {
                composable(Screen.Notification.route) { NotificationScreen(nav, viewModel) }
                composable(Screen.TestSeries.route) { Text("series") }
            }
        }
        // The first load is expected to report exactly one unread notification, the welcome one.
        rule.awaitUntil { viewModel.uiState.value.unreadCount == 1 }
        rule.onNodeWithText("Welcome to briralor").performClick()
        rule.awaitUntil { viewModel.uiState.value.unreadCount == 0 }
        assertEquals(Screen.TestSeries.route, nav.currentDestination?.route)
        // Asking the server directly shows the read mark was sent, not only applied in the view
        // model's state.
        val unread = runBlocking { backend.notificationApi.getNotifications().body()?.unreadCount }
        assertEquals(0, unread)
    }
}
