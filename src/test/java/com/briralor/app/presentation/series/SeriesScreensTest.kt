/*
 * Tests the series list and one series' view under Robolectric against TestBackend's server,
 * checking which destination a tap reaches rather than what that destination draws. Each screen
 * under test sits in a NavHost whose other destinations are bare Text nodes that print "at", their
 * route pattern and their first argument, so waiting for that text proves both the route and the
 * id passed. Tests sign up first and may seed attempts through the test API before showing the
 * screen, and tearDown stops the backend after each test.
 */
package com.briralor.app.presentation.series

import androidx.compose.material3.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.idleFor
import com.briralor.app.data.model.SaveAnswerRequest
import com.briralor.app.data.model.StartTestRequest
import com.briralor.app.data.model.SubmitTestRequest
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SeriesScreensTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()
    private lateinit var nav: NavHostController

    @After
    fun tearDown() = backend.stop()

    /**
     * Matches on substring with a ten-second limit, so "series 2" or "at subscription" is found
     * inside the full line a placeholder prints.
     */
    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    /**
     * Starts an attempt on the server outside the UI and returns its userTestId; the !! calls fail
     * the test at once if the server sends no body or no id.
     */
    private fun start(testId: Int) = runBlocking { backend.testApi.startTest(StartTestRequest(testId)).body()!!.userTestId!! }

    /** Shows the series view of series 1 (SSC CGL); each destination it opens shows its route. */
    private fun showSeries() {
        val vm = backend.own(SeriesViewViewModel(backend.testApi))
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, Screen.SeriesView.route) {
                // The NavHost starts on the route pattern itself, so no navigate call fills in
                // seriesId and its default of 1 picks the series.
                composable(Screen.SeriesView.route, listOf(navArgument("seriesId") { type = NavType.IntType; defaultValue = 1 })) {
                    // With isPremiumUser false, a paid test leads to the subscription placeholder
                    // instead of opening.
                    SeriesViewScreen(nav, vm, isPremiumUser = false)
                }
                // The argument name is cut from the first {…} of the pattern:
                // "test/result/{userTestId}?lang={lang}" yields userTestId, while "subscription"
                // has no brace and yields itself, so getString gives null and the text reads "at
                // subscription null".
                listOf(Screen.Subscription.route, Screen.TestDetail.route, Screen.TestTaking.route, Screen.TestResult.route).forEach { route ->
                    composable(route) { Text("at $route ${it.arguments?.getString(route.substringAfter('{').substringBefore('}'))}") }
                }
            }
        }
    }

    /**
     * Pops the placeholder off the back stack on the UI thread, then waits for text of the series
     * view so the next click lands there.
     */
    private fun back(to: String) {
        rule.runOnUiThread { nav.popBackStack() }
        waitFor(to)
    }

    @Test
    fun theSeriesListFollowsTheChosenCategoryAndASeriesOpensItsView() {
        backend.signUp()
        val vm = backend.own(TestSeriesViewModel(backend.testApi, backend.dashboardRepository, backend.categoryRepository))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, Screen.TestSeries.route) {
                composable(Screen.TestSeries.route) { TestSeriesScreen(nav, vm) }
                composable(Screen.SeriesView.route) { Text("series ${it.arguments?.getString("seriesId")}") }
            }
        }
        waitFor("IBPS PO Prelims Mock Series")
        rule.onNodeWithText("SSC CGL Complete Test Series").assertExists()
        // SSC's series answer after Banking's, which stay.
        backend.delay("series?page=1&limit=20&category_id=2")
        rule.onNodeWithText("SSC").performClick()
        // Waits until the server is holding the SSC request, so the switch back to Banking happens
        // while that response is still pending.
        rule.awaitUntil { backend.held == 1 }
        rule.onNodeWithText("Banking").performClick()
        rule.waitUntilDoesNotExist(hasText("SSC CGL Complete Test Series"), 10_000)
        // Once the held response has been let through, idling 500 ms gives it time to reach the
        // view model; the Banking list must still be the one shown.
        rule.awaitUntil { backend.released == 1 }
        rule.idleFor(500)
        rule.onNodeWithText("IBPS PO Prelims Mock Series").performScrollTo().performClick()
        // The placeholder prints the seriesId argument, so the tapped IBPS series has id 2.
        waitFor("series 2")
    }

    @Test
    fun aLockedTestOffersTheUpgradeAndAFreeOneOpens() {
        backend.signUp()
        showSeries()
        waitFor("SSC CGL Full Mock 2")
        rule.onNodeWithText("SSC CGL Full Mock 2").performClick()   // paid, user not premium
        waitFor("at subscription")
        back("SSC CGL Full Mock 1")
        rule.onNodeWithText("SSC CGL Full Mock 1").performClick()
        // Mock 1 is test 101, which is free, so it reaches TestDetail with that id.
        waitFor("at test/{testId} 101")
    }

    @Test
    fun anUnfinishedTestResumesAndADoneOneOpensItsResult() {
        backend.signUp()
        // Test 101 is left in progress, while all 8 questions of 103 are answered and the attempt
        // is submitted, so the view offers a result for one and a resume for the other.
        val open = start(101)
        val done = start(103)
        runBlocking {
            (1..8).forEach { backend.testApi.saveAnswer(SaveAnswerRequest(done, it, "B")) }
            backend.testApi.submitTest(SubmitTestRequest(done))
        }
        showSeries()
        waitFor("View Result")
        rule.onNodeWithText("View Result").performClick()
        waitFor("at test/result/{userTestId}?lang={lang} $done")
        back("SSC CGL Full Mock 1")
        rule.onNodeWithText("SSC CGL Full Mock 1").performClick()
        // Tapping the unfinished test goes straight to TestTaking with the open attempt's id, not
        // to its detail page.
        waitFor("at test/take/{userTestId}?lang={lang} $open")
    }
}
