/*
 * Runs the practice flow of set list, exam detail, active questions and result through one
 * NavHost, using the route patterns built here. Every destination calls vm(), which remembers its
 * own PracticeViewModel inside that destination, so the screens share no view model and each one
 * loads from the backend. setUp signs up, composes, and opens the "SSC CGL" exam, so every test
 * starts on that exam's sets. The helpers wait up to 10 seconds for a text before acting on it,
 * since each screen fills in only after its data arrives.
 */
package com.briralor.app.presentation.practice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The practice screens under the routes NavHost.kt gives them, each with its own view model. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PracticeScreensTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @Before
    fun setUp() {
        backend.signUp()
        rule.setContent {
            val nav = rememberNavController()
            // vm is a composable lambda, so remember ties each view model to the destination that
            // calls it; returning to a destination builds a new one.
            val vm = @Composable { remember { backend.own(PracticeViewModel(backend.practiceApi, backend.categoryRepository)) } }
            NavHost(nav, Screen.Practice.route) {
                composable(Screen.Practice.route) { PracticeListScreen(nav, vm()) }
                composable("practice/exam/{examId}", listOf(navArgument("examId") { type = NavType.IntType })) { ExamDetailScreen(nav, vm()) }
                // chapterId is optional with a default of 0, so a whole-set run and a chapter run
                // share this route.
                composable(
                    "practice/test/{setId}?chapterId={chapterId}",
                    listOf(navArgument("setId") { type = NavType.IntType }, navArgument("chapterId") { type = NavType.IntType; defaultValue = 0 })
                ) { PracticeActiveScreen(nav, vm()) }
                composable("practice/result/{attemptId}", listOf(navArgument("attemptId") { type = NavType.IntType })) { PracticeResultScreen(nav, vm()) }
                // A stub for the subscription route lets the locked-set test see the redirect as
                // text.
                composable(Screen.Subscription.route) { Text("subscription plans") }
            }
        }
        click("SSC CGL")
    }

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(text: String) =
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Scrolls the matched node into view before clicking it, since list rows may be off screen;
     * substring matching lets labels with extra text still match.
     */
    private fun click(text: String) { waitFor(text); rule.onNodeWithText(text, substring = true).performScrollTo().performClick() }
    private fun tap(text: String) { waitFor(text); rule.onNodeWithText(text).performClick() }  // the bottom bar's buttons
    /**
     * Options render as the letter, a period and two spaces, so "B.  " picks option B and not any
     * text that merely contains a B; the wait then confirms the verdict shown.
     */
    private fun answer(option: String, verdict: String) { click("$option.  "); waitFor(verdict) }

    @Test
    fun aRunThroughASetEndsInItsResult() {
        click("Averages and Interest")
        waitFor("Question 1 of 3")
        answer("B", "Correct!")
        // The tutor explains the answer and takes a follow-up question.
        waitFor("Correct answer: B) 17.")
        // The follow-up field is found by its hint text and scrolled into view before typing.
        rule.onNode(hasSetTextAction() and hasText("e.g., Explain", substring = true)).performScrollTo().performTextInput("why add?")
        rule.onNodeWithContentDescription("Send").performClick()
        // The app asks the tutor in Hindi.
        waitFor("आपके प्रश्न \"why add?\"")
        tap("Next")
        waitFor("Question 2 of 3")
        // The follow-up exchange belongs to its question, so it is gone on question 2.
        rule.onNode(hasText("why add?", substring = true)).assertDoesNotExist()
        answer("A", "Incorrect. Correct Answer: B")
        tap("Next")
        waitFor("Question 3 of 3")
        tap("Skip")
        // One correct of three is 33.33% in the summary line and is shown rounded to 33% elsewhere
        // on the result.
        waitFor("You answered 1 of 3 questions correctly (33.33%).")
        waitFor("You skipped 1 question")
        rule.onNodeWithText("33%").assertExists()
        click("Back to Sets")
        // The sets load afresh, their history last: scroll to it once it is there.
        rule.waitUntil(10_000) {
            // performScrollToNode throws until the history row exists, so runCatching turns each
            // failure into another poll until it succeeds or 10 seconds pass.
            runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("1/3 · 33%", substring = true)) }.isSuccess
        }
    }

    @Test
    fun aChapterRunResumesWhereItWasLeft() {
        click("Percentage and Profit")
        click("Profit and Loss")
        waitFor("Question 1 of 2")
        answer("B", "Correct!")
        // Exiting after one answer leaves the chapter half done, so reopening it lands on question
        // 2 of 2.
        rule.onNode(hasContentDescription("Exit")).performClick()
        // Back on the sets, which load afresh: open the set's chapters again.
        click("Percentage and Profit")
        click("Profit and Loss")
        waitFor("Question 2 of 2")
    }

    @Test
    fun aLockedSetOffersTheUpgrade() {
        // A locked set leads to the subscription route instead of starting a run.
        click("Time, Work and Speed")
        waitFor("subscription plans")
    }
}
