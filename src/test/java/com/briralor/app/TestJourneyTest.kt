/*
 * Covers tests, series, live tests, previous papers and attempted tests, each starting from the
 * home screen of MainActivity. Every test signs up a new user, writes exam preferences through the
 * profile API, may create attempts on the server through testApi, and only then launches the app,
 * so the first load already sees that state. Waiting here does not move the compose clock; taps go
 * to the first matching clickable node, and back presses wait for a text from the previous screen.
 */
package com.briralor.app

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.briralor.app.data.model.SaveAnswerRequest
import com.briralor.app.data.model.StartTestRequest
import com.briralor.app.data.model.SubmitTestRequest
import com.briralor.app.data.model.UpdateProfileRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tests, series, live tests, previous papers and attempted tests as a user reaches them from home, through the
 * drawer and the bottom bar of MainActivity, against the stand-in server. The screens' rules are checked by the
 * screen tests in presentation/; here each job reaches its screens and their callbacks go where they should.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class TestJourneyTest {
    @get:Rule
    val rule = mainThreadEmptyComposeRule()
    /**
     * A new backend per test clears stored tokens, so signUp in home logs in only that test's
     * user.
     */
    private val backend = TestBackend()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() = backend.stop()

    /**
     * Unlike the other journey's wait, this one does not move the compose clock frame by frame,
     * only the looper through awaitUntil.
     */
    private fun waitFor(text: String) =
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) {
        val target = hasText(text) and hasClickAction()
        // A list that reloads may replace the control between finding and tapping it: tap again until one lands.
        rule.awaitUntil(10_000) {
            // onFirst takes the first match in tree order, so a label repeated on screen does not
            // fail the tap; no match at all leads to another round.
            runCatching { rule.onAllNodes(target).onFirst().apply { runCatching { performScrollTo() } }.performClick() }.isSuccess
        }
    }

    private fun back(to: String) {
        // Waiting for the previous screen's text confirms the back press reached it before the
        // next tap.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor(to)
    }

    /**
     * Starts an attempt on the server as the signed-up user; a missing body or id throws and fails
     * the test, and the id returned feeds saveAnswer and submitTest.
     */
    private fun start(testId: Int) = runBlocking { backend.testApi.startTest(StartTestRequest(testId)).body()!!.userTestId!! }

    /** A new user who chose SSC, as exam selection saves it, does [before] and then lands on home. */
    private fun home(before: () -> Unit = {}) {
        // signUp stores the new user's tokens, so the API calls below run as that user.
        backend.signUp(name = "Kiran")
        runBlocking {
            val user = backend.authApi.getUserProfile().body()!!.user!!
            // Name, email and mobile are sent back unchanged, and only the exam preferences are
            // set.
            backend.authApi.updateProfile(UpdateProfileRequest(user.name, user.email, user.mobile, examPreferences = "2"))
        }
        // Runs after login and before launch, so the attempts it creates are there when the app
        // first loads.
        before()
        scenario = backend.launch()
        waitFor("Kiran")
    }

    private fun drawer(item: String) {
        rule.tapInDrawer(item)
    }

    /** A tab of the bottom bar (the drawer, closed, holds items of the same names). */
    private fun tab(label: String) = rule.onNode(hasText(label) and isSelectable() and hasAnySibling(hasText("Home"))).performClick()

    @Test
    fun aMockFromTheTestsListIsTakenSubmittedAndScoredWithLeaderboardAndSolutions() {
        home()
        drawer("Dashboard")
        click("Mock Tests")
        click("SSC CGL Quant Sectional")
        click("Start Test")
        waitFor("Question 1 of 8")
        click("B. 90") // right: +2
        click("Save & Next")
        click("A. 12%") // wrong: -0.5
        click("Submit")
        waitFor("Are you sure")
        click("Submit Test")
        // The +2 and -0.5 marked above give 1.5; the 16 matches eight questions at 2 marks each,
        // as the all-correct attempt below scores 16 / 16.
        waitFor("1.5 / 16")
        click("Leaderboard")
        waitFor("Your Rank: #3")
        click("Solutions")
        waitFor("Q1. What is 20% of 450?")
    }

    @Test
    fun aSeriesFromTheBottomBarOffersUpgradeForAPremiumTestAndOpensAFreeOne() {
        home()
        tab("Test Series")
        waitFor("General Awareness Test Series") // General's own series, as the server answers on General
        click("SSC") // home made General, shown first, the active exam
        click("SSC CGL Complete Test Series")
        click("SSC CGL Full Mock 2")
        waitFor("Choose a Plan")
        // The premium test opened the plans; back returns to the series and its free test.
        back("SSC CGL Full Mock 1")
        click("SSC CGL Full Mock 1")
        waitFor("Start Test")
    }

    @Test
    fun aLiveTestOpensItsDetailAndAnEndedAttemptItsResult() {
        // An attempt submitted with no answers is ended, which puts it under Attempted.
        home { runBlocking { backend.testApi.submitTest(SubmitTestRequest(start(503))) } }
        tab("Live Tests")
        click("SSC CGL All-India Live Mock")
        waitFor("Start Test")
        back("Live Tests")
        click("Attempted")
        click("RRB NTPC Live Test")
        waitFor("Your Score")
    }

    @Test
    fun aPreviousYearPaperOpensItsTest() {
        home()
        drawer("Previous Year Papers")
        click("SSC CGL 2023 Tier I (Shift 1)")
        waitFor("Start Test")
    }

    @Test
    fun anAttemptedTestResumesShowsItsResultOrIsRetaken() {
        home {
            val done = start(103)
            runBlocking {
                (1..8).forEach { backend.testApi.saveAnswer(SaveAnswerRequest(done, it, "B")) }
                backend.testApi.submitTest(SubmitTestRequest(done))
            }
            // Started and never submitted, so it is the attempt offered for Resume.
            start(107)
        }
        drawer("Attempted Tests")
        click("Resume")
        waitFor("Question 1 of 8")
        // Back from the running test returns to the attempted list, where the submitted attempt
        // offers View Result.
        back("View Result")
        click("View Result")
        waitFor("16 / 16")
        back("Retake")
        click("Retake")
        waitFor("Start Test")
    }
}
