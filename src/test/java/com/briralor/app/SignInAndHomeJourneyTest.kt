package com.briralor.app

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.briralor.stubs.pdf.ShadowPdfRenderer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sign-in, the main scaffold, home, dashboard, daily quiz, search and notifications, each reached as a user reaches
 * it through MainActivity and the navigation graph, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SignInAndHomeJourneyTest {
    @get:Rule
    val rule = mainThreadEmptyComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(text: String, substring: Boolean = true) =
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    private fun type(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /** Scrolls the screen's list (the drawer's column is no lazy list) to [text], once it has loaded, and taps it. */
    private fun scrollToAndClick(text: String) {
        rule.awaitUntil(10_000) {
            runCatching {
                rule.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText(text))
                rule.onNodeWithText(text).performClick()
            }.isSuccess
        }
    }

    /** The seed user Asha (exams chosen, yesterday's daily quiz finished) logged in: the app opens on home. */
    private fun openHomeAsAsha(): ActivityScenario<MainActivity> {
        runBlocking { backend.authRepository.login(null, "asha@example.com", "asha1234") }
        val scenario = backend.launch()
        waitFor("Asha Verma")
        // The exam header stores the active exam once it has loaded, then shows it.
        waitFor("General")
        return scenario
    }

    private fun openDrawerItem(text: String) {
        rule.tapInDrawer(text)
    }

    @Test
    fun signingUpFromWelcomeGoesThroughExamSelectionToHome() {
        backend.launch()
        waitFor("Sign Up")
        rule.onNodeWithText("Sign Up").performClick()
        type("Full Name", "Kiran")
        type("Email", "kiran.${System.nanoTime()}@example.com")
        type("Mobile Number", "9" + System.nanoTime().toString().takeLast(9))
        type("Password", "kiran123")
        type("Confirm Password", "kiran123")
        rule.onNode(isToggleable()).performScrollTo().performClick()
        rule.onNodeWithText("Create Account").performScrollTo().performClick()
        waitFor("My Exams")
        waitFor("Banking")
        rule.onNodeWithText("Banking").performClick()
        rule.onNodeWithText("Continue").performClick()
        waitFor("Kiran")
        waitFor("General")
    }

    @Test
    fun logoutFromTheDrawerEndsTheSessionAndForgetsTheUsersData() {
        openHomeAsAsha()
        openDrawerItem("Refer & Earn")
        waitFor("ASHA1001")
        openDrawerItem("Logout")
        rule.awaitUntil { runBlocking { backend.tokenManager.getRefreshToken() } == null }
        // Logged out, the graph starts again at Welcome.
        waitFor("Sign Up")
        rule.awaitUntil { rule.onAllNodes(hasText("Asha Verma")).fetchSemanticsNodes().isEmpty() }
        // The next user sees their own referral code, not the one cached for Asha.
        rule.onNodeWithText("Login").performClick()
        type("Email or Mobile", "ravi@example.com")
        type("Password", "ravi1234")
        rule.onNode(hasText("Login") and hasClickAction()).performClick()
        waitFor("Ravi Kumar")
        openDrawerItem("Refer & Earn")
        waitFor("RAVI1002")
    }

    @Test
    fun homeOpensTodaysQuizAQuickLinkAndAResultFromHistory() {
        openHomeAsAsha()
        scrollToAndClick("Daily Reasoning Quiz")
        waitFor("Test Details")
        rule.onNodeWithContentDescription("Back").performClick()
        scrollToAndClick("PYQ")
        waitFor("Previous Year Questions")
        rule.onNodeWithContentDescription("Back").performClick()
        // Asha finished yesterday's quiz: its result opens from the history tab.
        scrollToAndClick("History")
        scrollToAndClick("View Result")
        waitFor("Your Score")
    }

    @Test
    fun theDashboardFromTheDrawerOpensALiveTest() {
        openHomeAsAsha()
        openDrawerItem("Dashboard")
        waitFor("SSC CGL Full Mocks")
        scrollToAndClick("SSC CGL All-India Live Mock")
        waitFor("Test Details")
    }

    @Test
    fun theDailyQuizFromTheDrawerOpensTodaysQuizAndAResultFromHistory() {
        openHomeAsAsha()
        openDrawerItem("Daily Quiz")
        waitFor("Quizzes", substring = false)
        // The bottom bar's Home goes back to home, and the drawer opens the quizzes again.
        rule.onNode(hasText("Home") and isSelectable() and hasAnySibling(hasText("Study"))).performClick()
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText("Quizzes")).fetchSemanticsNodes().isEmpty() }
        waitFor("Today's Target")
        openDrawerItem("Daily Quiz")
        waitFor("Quizzes", substring = false)
        scrollToAndClick("Daily Reasoning Quiz")
        waitFor("Test Details")
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Quizzes", substring = false)
        rule.onNodeWithText("History").performClick()
        scrollToAndClick("View Result")
        waitFor("Your Score")
    }

    @Test
    @Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
    fun searchFromTheAppBarOpensAResult() {
        openHomeAsAsha()
        rule.onNodeWithContentDescription("Search").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("polity")
        waitFor("Indian Polity Quick Notes")
        rule.onNodeWithText("Indian Polity Quick Notes").performClick()
        waitFor("Page 1 of 3")
    }

    @Test
    fun theBottomBarOpensStudyAndTheLanguageChoiceTakesEffect() {
        val scenario = openHomeAsAsha()
        rule.onNodeWithText("Study").performClick()
        waitFor("Indian Polity Quick Notes")
        rule.onNodeWithContentDescription("Language").performClick()
        rule.onNodeWithText("हिंदी (Hindi)").performClick()
        rule.waitForIdle()
        scenario.onActivity { assertEquals("hi", it.resources.configuration.locales[0].language) }
        waitFor("Indian Polity Quick Notes")
        waitFor("होम") // the bottom bar's Home, in Hindi
    }

    @Test
    fun theBellOpensNotificationsAndANotificationFollowsItsAction() {
        val scenario = openHomeAsAsha()
        rule.onNodeWithContentDescription("Notifications").performClick()
        waitFor("Welcome to briralor")
        rule.onNodeWithText("Welcome to briralor").performClick()
        waitFor("SSC CGL Complete Test Series")
        // Back on home, the bell's badge counts one unread fewer than the three it started with.
        repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        rule.awaitUntil(10_000) {
            rule.onAllNodes(hasContentDescription("Notifications") and hasText("2")).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
