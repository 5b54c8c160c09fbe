/*
 * Tests the previous-year paper list: a paper shows its year and exam and opens its test detail,
 * and a slow answer for an exam that is no longer active is dropped. The second test has the
 * backend hold the first-page request for exam 2, switches the active exam while that request is
 * held, and then checks that the late answer leaves the new exam's empty list in place.
 */
package com.briralor.app.presentation.pyq

import androidx.compose.material3.Text
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.idleFor
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PYQListScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPaperShowsItsYearAndExamAndOpensItsTest() {
        backend.signUp()
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, Screen.PYQ.route) {
                composable(Screen.PYQ.route) { PYQListScreen(nav, backend.own(PYQViewModel(backend.contentApi, backend.categoryRepository))) }
                composable(Screen.TestDetail.route) { Text("detail ${it.arguments?.getString("testId")}") }
            }
        }
        rule.waitUntilAtLeastOneExists(hasText("SSC CGL 2022 Tier I (Shift 2)"), 10_000)
        // The subtitle joins the year and the exam with a bullet.
        rule.onNodeWithText("2022 • SSC CGL").assertExists()
        rule.onNodeWithText("SSC CGL 2022 Tier I (Shift 2)").performClick()
        // Tapping the paper opens the test detail with id 106.
        rule.waitUntilAtLeastOneExists(hasText("detail 106"), 10_000)
    }

    @Test
    fun aLateAnswerForTheExamLeftBehindDoesNotReplaceTheNewExamsPapers() {
        backend.signUp()
        // Holds the first-page request for category 2 so its answer can arrive after the switch
        // below.
        backend.delay("pyq?page=1&limit=20&category_id=2")
        runBlocking { backend.preferencesManager.saveActiveExamId(2) }
        val vm = backend.own(PYQViewModel(backend.contentApi, backend.categoryRepository))
        rule.setContent { PYQListScreen(rememberNavController(), vm) }
        // Waits until the request is actually held, so the switch happens while it is still in
        // flight.
        rule.awaitUntil { backend.held == 1 }
        runBlocking { backend.preferencesManager.saveActiveExamId(3) }   // Banking: no papers
        // The held answer for exam 2 now arrives, after exam 3 became active.
        rule.awaitUntil { backend.released == 1 }
        // Gives the late answer time to reach the screen if it were going to be applied.
        rule.idleFor(500)
        rule.onNodeWithText("SSC CGL 2022 Tier I (Shift 2)").assertDoesNotExist()
        // The list matches exam 3's papers, of which there are none.
        assertEquals(emptyList<PYQTestUi>(), vm.tests.value)
    }
}
