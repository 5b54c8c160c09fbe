/*
 * Shows DashboardScreen with a DashboardViewModel over TestBackend's dashboard, auth and category
 * repositories and a connectivity observer. The tests check that server sections render, that taps
 * reach the right callbacks and that failed loads recover. Callbacks append tagged strings to
 * opened. The last test changes the active exam in preferencesManager while the screen is up, and
 * the view model follows by loading that category.
 */
package com.briralor.app.presentation.dashboard

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.util.NetworkConnectivityObserver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()
    private val opened = mutableListOf<String>()

    @After
    fun tearDown() = backend.stop()

    private fun show(): DashboardViewModel {
        val vm = backend.own(DashboardViewModel(
            backend.dashboardRepository, backend.authRepository, backend.categoryRepository,
            NetworkConnectivityObserver(backend.context)
        ))
        rule.setContent {
            DashboardScreen(
                viewModel = vm,
                onTestClick = { opened += "test $it" },
                onSeriesClick = { opened += "series $it" },
                onDailyQuiz = { opened += "quiz" },
                onBannerClick = { opened += "banner $it" }
            )
        }
        return vm
    }

    @Test
    fun showsTheServersSectionsAndOpensWhatIsTapped() {
        backend.signUp()
        show()
        rule.waitUntilAtLeastOneExists(hasText("SSC CGL Full Mocks"), 10_000)
        // Start now belongs to the banner and reports "banner test-series".
        rule.onNodeWithText("Start now").performClick()
        for (text in listOf("Daily Quiz", "SSC CGL All-India Live Mock", "SSC CGL Complete Test Series")) {
            // The screen has several scrollable nodes, so the first is taken by index, since
            // onNode would fail on more than one match.
            rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(text))
            rule.onNodeWithText(text).performClick()
        }
        assertEquals(listOf("banner test-series", "quiz", "test 501", "series 1"), opened)
    }

    @Test
    fun aFailedFirstLoadShowsItsErrorAndRetryLoads() {
        // Logged out, the server refuses the dashboard.
        show()
        rule.waitUntilAtLeastOneExists(hasText("Failed to load dashboard"), 10_000)
        // Signing up only after the error shows means the Retry click fetches the dashboard, not
        // the first load.
        backend.signUp()
        rule.onNodeWithText("Retry").performClick()
        rule.waitUntilAtLeastOneExists(hasText("SSC CGL Full Mocks"), 10_000)
    }

    @Test
    fun aCategoryWhoseLoadFailedLoadsOnItsNextCall() {
        backend.signUp()
        // Saving exam 2 before show makes it the category of the first load.
        runBlocking { backend.preferencesManager.saveActiveExamId(2) }
        val vm = show()
        rule.awaitUntil(10_000) { vm.recommendedSeries.value.any { it.title == "SSC CGL Complete Test Series" } }
        // From here requests fail, so the load started by switching to category 3 sets error.
        backend.fail()
        runBlocking { backend.preferencesManager.saveActiveExamId(3) }
        rule.awaitUntil(10_000) { vm.error.value != null }
        // No SSC series stay on show for Banking.
        assertEquals(emptyList<Any>(), vm.recommendedSeries.value)
        backend.onRequest = {}
        // With onRequest reset, a direct loadDashboard(3) on the UI thread must bring that
        // category's series, so its failed load is not kept as final.
        rule.runOnUiThread { vm.loadDashboard(3) }
        rule.awaitUntil(10_000) { vm.recommendedSeries.value.any { it.title == "IBPS PO Prelims Mock Series" } }
    }
}
