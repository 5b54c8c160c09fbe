/*
 * Drives the live-tests screen inside a small NavHost against a TestBackend. It checks how the
 * view model sorts tests into live, upcoming and past lists, and where a tap on a row leads. The
 * detail and result destinations are plain Text stubs that echo their route argument, so reaching
 * them proves both the navigation and the id it carried. Each test signs up before building its
 * view model, and the backend is stopped after every test.
 */
package com.briralor.app.presentation.livetests

import androidx.compose.material3.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.briralor.app.TestBackend
import com.briralor.app.data.model.StartTestRequest
import com.briralor.app.data.model.SubmitTestRequest
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class LiveTestsScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Matches by substring and waits up to 10 seconds, so "detail 502" would also match any longer
     * text that contains it.
     */
    private fun waitFor(text: String) = rule.waitUntilAtLeastOneExists(hasText(text, substring = true), 10_000)

    /**
     * The stubs read "testId" and "userTestId" as strings from the route arguments and print them,
     * which is what the waits below look for.
     */
    private fun show(vm: LiveTestsViewModel) = rule.setContent {
        val nav = rememberNavController()
        NavHost(nav, Screen.LiveTests.route) {
            composable(Screen.LiveTests.route) { LiveTestsScreen(nav, vm) }
            composable(Screen.TestDetail.route) { Text("detail ${it.arguments?.getString("testId")}") }
            composable(Screen.TestResult.route) { Text("result ${it.arguments?.getString("userTestId")}") }
        }
    }

    @Test
    fun testsAreLiveUpcomingOrPastByTheirTimesAndOneOpensItsDetail() {
        backend.signUp()
        val vm = backend.own(LiveTestsViewModel(backend.testApi))
        show(vm)
        // Waiting for the past test's title means loading has finished before the three lists are
        // read straight from the view model.
        waitFor("RRB NTPC Live Test")
        assertEquals(listOf("SSC CGL All-India Live Mock"), vm.liveTests.value.map { it.title })
        assertEquals(listOf("IBPS PO Live Mock"), vm.upcomingTests.value.map { it.title })
        assertEquals(listOf("RRB NTPC Live Test"), vm.pastTests.value.map { it.title })
        // The upcoming test is expected to open its detail with id 502.
        rule.onNodeWithText("IBPS PO Live Mock").performClick()
        waitFor("detail 502")
    }

    @Test
    fun anAttemptsResultOpensOnlyOnceItsTestHasEnded() {
        backend.signUp()
        // Starts and at once submits an attempt on tests 501 and 503, keeping the user-test ids in
        // that order, so running belongs to 501 and ended to 503; the !! fails the test at once if
        // a start returns no body or id.
        val (running, ended) = runBlocking {
            listOf(501, 503).map { id ->
                backend.testApi.startTest(StartTestRequest(id)).body()!!.userTestId!!
                    .also { backend.testApi.submitTest(SubmitTestRequest(it)) }
            }
        }
        show(backend.own(LiveTestsViewModel(backend.testApi)))
        // The attempts are listed under the tab whose label contains "Attempted".
        rule.onNodeWithText("Attempted", substring = true).performClick()
        waitFor("RRB NTPC Live Test")
        rule.onNodeWithText("SSC CGL All-India Live Mock").performClick()
        // Lets any navigation from the tap settle, so the absence check that follows cannot pass
        // merely because it ran too early.
        rule.waitForIdle()
        rule.onNodeWithText("result $running").assertDoesNotExist()
        rule.onNodeWithText("RRB NTPC Live Test").performClick()
        // Only the attempt on the ended test reaches its result screen.
        waitFor("result $ended")
    }
}
