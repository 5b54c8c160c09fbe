/*
 * Drives practice, study material, current affairs, job alerts, courses, profile, plans, referral,
 * support and analytics from the home screen of a launched MainActivity against a test server.
 * Each test logs in a seeded user through the repository, launches the app, then steps through
 * screens with helpers that move the compose clock and the main looper forward until text appears
 * or a tap lands. Every test instance gets its own TestBackend, and tearDown stops it, which
 * closes the launched activity before the server.
 */
package com.briralor.app

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.briralor.stubs.pdf.ShadowPdfRenderer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Practice, study and account jobs through MainActivity and its NavHost, each screen reached from the home screen's
 * drawer, its bottom bar or a link on another screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class], qualifiers = "w411dp-h1400dp")
class StudyAndAccountJourneyTest {
    /**
     * An empty rule, since the activity is launched by backend.launch rather than by the rule,
     * with composition effects kept on the main thread.
     */
    @get:Rule
    val rule = mainThreadEmptyComposeRule()
    /**
     * JUnit builds a new instance per test, so every test gets a fresh server and a backend whose
     * init clears stored tokens.
     */
    private val backend = TestBackend()
    /**
     * Set only in startAsAsha, so a test that touches scenario must call that first.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() = backend.stop()

    /**
     * Matches any text containing the fragment, so a shorter fragment also matches longer texts
     * that contain it.
     */
    private fun waitFor(text: String) = waitFor(hasText(text, substring = true))

    /** Waits for [matcher] while the app's clock runs on a frame at a time (the tutor types its answer out). */
    private fun waitFor(matcher: SemanticsMatcher) = rule.awaitUntil(10_000) {
        // Moving the compose clock one frame per round lets animations and text typed out over
        // time progress while the wait runs.
        rule.mainClock.advanceTimeByFrame()
        // fetchSemanticsNodes returns an empty list rather than throwing when nothing matches, so
        // a missing node just keeps the wait going.
        rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** Clicks the control showing [text] (or a text containing it), scrolled into view where it lies in a scroll. */
    private fun click(text: String, substring: Boolean = false) {
        // Requiring a click action skips plain labels that carry the same text as the control.
        val control = hasText(text, substring) and hasClickAction()
        // A list that reloads may replace the control between finding and tapping it: tap again until one lands.
        rule.awaitUntil(10_000) {
            rule.mainClock.advanceTimeByFrame()
            // performScrollTo throws when the node is not inside a scrollable container, which the
            // inner runCatching ignores; onNode fails when none or several nodes match, which the
            // outer one turns into another round.
            runCatching { rule.onNode(control).apply { runCatching { performScrollTo() } }.performClick() }.isSuccess
        }
    }

    /** Scrolls the screen's list to [text], which must be there. */
    private fun scrollTo(text: String, substring: Boolean = false) {
        // The list may not be composed yet, so a scrollable container is awaited before scrolling.
        waitFor(hasScrollToNodeAction())
        rule.awaitUntil(10_000) {
            // performScrollToNode throws while the target is not yet among the list's items, so
            // the scroll is retried until it is.
            runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring)) }.isSuccess
        }
    }

    /** Asha (SSC) logged in, on the home screen. */
    private fun startAsAsha() {
        // Logging in before launch stores tokens in the app-wide DataStore, so MainActivity starts
        // on the home screen already signed in.
        runBlocking { backend.authRepository.login(null, "asha@example.com", "asha1234") }
        // launch records the scenario in the backend, which closes it in stop.
        scenario = backend.launch()
        waitFor("Asha Verma")
    }

    /** Opens the drawer from the top bar and picks [item]. */
    private fun drawer(item: String) {
        rule.tapInDrawer(item)
    }

    /** Picks the bottom bar's tab [label]. */
    private fun tab(label: String) =
        rule.onNode(hasText(label) and isSelectable() and SemanticsMatcher("on screen") { it.positionInRoot.x >= 0 }).performClick()

    /**
     * Only the most recent toast is read, and its text must match exactly.
     */
    private fun toast(text: String) = rule.awaitUntil(10_000) { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun practiceRunsASetFromTheDrawerToItsResultAndALockedSetLeadsToThePlans() {
        startAsAsha()
        drawer("Practice")
        // The card's text holds more than the exam name, hence the substring match.
        click("SSC CGL", substring = true)
        click("Averages and Interest")
        waitFor("Question 1 of 3")
        click("B.  ", substring = true)
        waitFor("Correct!")
        // The AI tutor explains the server's answer.
        waitFor("Correct answer: B) 17.")
        click("Next")
        waitFor("Question 2 of 3")
        click("Skip")
        waitFor("Question 3 of 3")
        // Two skipped questions after one correct answer give the 1 of 3 score checked next.
        click("Skip")
        waitFor("You answered 1 of 3 questions correctly")
        click("Back to Sets")
        // This set is locked for the user, so tapping it leads to the plans rather than its
        // questions.
        click("Time, Work and Speed")
        waitFor("Choose a Plan: Basic")
    }

    @Test
    fun aStudyMaterialOpensInTheViewerWhichKeepsItsPage() {
        startAsAsha()
        tab("Study")
        click("Indian Polity Quick Notes")
        waitFor("Page 1 of 3")
        click("Next")
        waitFor("Page 2 of 3")
        // Goes back through the dispatcher as a system back press would.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The server's total stayed when the cached rows arrived after it.
        waitFor("1 Materials")
        click("Indian Polity Quick Notes")
        // The viewer reopens on the page left earlier instead of page 1.
        waitFor("Page 2 of 3")
    }

    @Test
    fun currentAffairsFromTheDrawerShowTheChosenType() {
        startAsAsha()
        drawer("Current Affairs")
        waitFor("RBI keeps the repo rate unchanged")
        // Switching the type reloads the list with that type's items.
        click("Weekly")
        waitFor("Week in review: economy")
    }

    @Test
    fun aJobAlertFromTheDrawerOpensItsDetailWhoseApplyOpensTheLink() {
        startAsAsha()
        drawer("Job Alerts")
        click("SSC CGL Recruitment")
        waitFor("Job Details")
        // Robolectric records the started activity instead of opening it; nextStartedActivity is
        // null when nothing was started, which makes the test fail.
        click("Apply Now")
        scenario.onActivity {
            val opened = shadowOf(it).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://ssc.gov.in", opened.dataString)
        }
    }

    @Test
    fun coursesFromTheDrawerAreTheActiveExams() {
        startAsAsha()
        drawer("Courses")
        waitFor("Banking Awareness Crash Course")
        // The top bar's exam menu makes SSC the active exam: its courses alone stay.
        click("General")
        click("SSC")
        // The other exam's course must leave the list before the SSC course is checked, so a list
        // that still holds both does not pass.
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText("Banking Awareness Crash Course", substring = true)).fetchSemanticsNodes().isEmpty() }
        waitFor("SSC CGL Foundation Course")
    }

    @Test
    fun theProfileTabSavesAnEditAndItsUpgradeOpensThePlansWhereAPaidPlanStaysUnpaid() {
        startAsAsha()
        tab("Profile")
        click("Edit Profile")
        // The name field is found by its label and must be the only editable node with that text;
        // performTextReplacement overwrites the old name.
        rule.onNode(hasSetTextAction() and hasText("Full Name")).performTextReplacement("Asha Renamed")
        click("Save")
        toast("Profile updated!")
        waitFor("Asha Renamed")
        click("Upgrade")
        click("Choose a Plan: Pro Monthly")
        // A paid plan cannot complete its payment here, so the app reports the amount as not
        // completed.
        toast("Payment of ₹199 was not completed")
        // Asks the server itself: a null current subscription counts as not premium.
        assertEquals(false, runBlocking { backend.paymentApi.getSubscription().body()!!.current?.isPremium ?: false })
    }

    @Test
    fun theFreePlanFromTheDrawerActivates() {
        startAsAsha()
        drawer("Subscription")
        click("Choose a Plan: Basic")
        // The free plan activates with no payment step.
        toast("Basic plan activated")
    }

    @Test
    fun referralPointsFromTheDrawerRedeemForACoupon() {
        startAsAsha()
        drawer("Refer & Earn")
        scrollTo("Redeem")
        // Redeem opens a confirmation, and Redeem Points confirms it.
        click("Redeem")
        click("Redeem Points")
        // Only the start of the coupon is fixed, so the toast is matched by containment.
        rule.awaitUntil(10_000) { ShadowToast.getTextOfLatestToast()?.contains("Your coupon code is RDM") == true }
    }

    @Test
    fun supportFromTheDrawerAnswersAChatMessage() {
        startAsAsha()
        drawer("Help & Support")
        // The chat input is the only editable node on the screen; onNode would fail on more than
        // one.
        rule.onNode(hasSetTextAction()).performTextInput("How do I upgrade to premium?")
        // The send control is an icon, found by its content description.
        rule.onNodeWithContentDescription("Send").performClick()
        waitFor("(From FAQ: How do I upgrade to premium?)")
    }

    @Test
    fun analyticsFromTheDrawerShowTheUsersPrepScore() {
        startAsAsha()
        drawer("Analytics")
        waitFor("Ahead of 66%")
        // The score row lies below the first screenful, so it is reached by scrolling the list.
        scrollTo("9/16 (56%)", substring = true)
    }
}
