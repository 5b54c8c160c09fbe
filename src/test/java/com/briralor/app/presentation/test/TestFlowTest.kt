package com.briralor.app.presentation.test

import android.os.Looper
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briralor.app.TestBackend
import com.briralor.app.data.model.Question
import com.briralor.app.data.repository.Result
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The test-taking job through its screens, joined by routes as the NavHost joins them, each
 * destination with its own view model built from the real data layer, against the stand-in
 * server. Test 103: 8 questions, all answered B, +2 / -0.5.
 */
@RunWith(RobolectricTestRunner::class)
class TestFlowTest {
    @get:Rule
    val compose = mainThreadComposeRule()
    private val backend = TestBackend()

    @Before
    fun signUp() {
        backend.signUp()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * A "start" destination navigates at once to the route under test and pops itself with
     * inclusive, so the route's arguments are parsed as real navigation parses them and it becomes
     * the only back-stack entry.
     */
    private fun show(route: String) = compose.setContent {
        val nav = rememberNavController()
        // Shared by the taking and result routes; lang falls back to "en" when a route leaves it
        // out.
        val attempt = listOf(navArgument("userTestId") { type = NavType.IntType }, navArgument("lang") { defaultValue = "en" })
        NavHost(nav, startDestination = "start") {
            composable("start") { LaunchedEffect(Unit) { nav.navigate(route) { popUpTo("start") { inclusive = true } } } }
            composable(Screen.TestDetail.route, listOf(navArgument("testId") { type = NavType.IntType })) {
                // remember keeps one view model per destination across recompositions instead of
                // building a new one on every pass.
                TestDetailScreen(nav, remember { viewModel() })
            }
            composable(Screen.TestTaking.route, attempt) { TestTakingScreen(nav, remember { viewModel() }) }
            composable(Screen.TestResult.route, attempt) { TestResultScreen(nav, remember { viewModel() }) }
        }
    }

    /**
     * Each call builds a fresh TestsViewModel over the real repositories.
     */
    private fun viewModel() = backend.own(TestsViewModel(backend.testRepository, backend.categoryRepository))

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        waitFor(text)
        // The same words can label both a title and a button, as "Submit Test" does, so only
        // clickable nodes are kept and the first one is tapped.
        compose.onAllNodesWithText(text).filter(hasClickAction()).onFirst().performClick()
    }

    /**
     * Reads the server's open attempt on test 103; the !! fails the test if there is none.
     */
    private fun pendingAttempt(): Int = runBlocking {
        (backend.testRepository.getTestDetail(103) as Result.Success).data.pendingAttempt!!.userTestId
    }

    private fun serverQuestions(userTestId: Int): List<Question> = runBlocking {
        (backend.testRepository.getQuestions(userTestId) as Result.Success).data.questions!!
    }

    /**
     * Only question 1 is answered, with the right answer B, so the score is +2 and the other seven
     * count 0: "2 / 16", since 8 questions at 2 marks make 16.
     */
    private fun startAndSubmitOneRight(): Int = runBlocking {
        val id = (backend.testRepository.startTest(103) as Result.Success).data.userTestId!!
        backend.testRepository.saveAnswer(id, 1, "B", null, null)
        backend.testRepository.submitTest(id)
        id
    }

    @Test
    fun theListFollowsTheActiveExamAndOpensATest() {
        runBlocking { backend.categoryRepository.setActiveExamId(3) } // Banking
        var opened = 0
        compose.setContent { TestsScreen(onItemClick = { opened = it }, viewModel = remember { viewModel() }) }
        click("IBPS PO Prelims Mock 1")
        compose.onNodeWithText("SSC CGL Quant Sectional").assertDoesNotExist()
        // onItemClick receives the tapped test's id, and the Banking mock is 201.
        assertEquals(201, opened)
    }

    @Test
    fun answerMarkClearAndSubmitScoresByTheMarking() {
        // Trace of the score: Q1 B is right (+2), Q2 A is wrong (−0.5), and Q3 is answered, marked
        // and cleared, so it counts 0; the total is 1.5 out of 16.
        show(Screen.TestDetail.createRoute(103))
        click("Start Test")
        waitFor("Question 1 of 8")
        val id = pendingAttempt()
        compose.onNodeWithText("B. 90").performClick() // right: +2
        click("Save & Next")
        compose.onNodeWithText("A. 12%").performClick() // wrong: -0.5
        click("Save & Next")
        compose.onNodeWithText("B. 4").performClick()
        // Waits until the server holds Q3's answer, so Clear acts on a saved answer rather than
        // racing the save.
        compose.waitUntil(10_000) { serverQuestions(id)[2].selected == "B" }
        click("Mark")
        waitFor("Marked")
        click("Clear")
        // Clearing removes the selection but keeps the flag that Mark set.
        compose.waitUntil(10_000) { serverQuestions(id)[2].let { it.selected == null && it.flagged } }

        click("Submit")
        waitFor("Submit Test")
        // Submit opens a confirmation whose button reads "Submit Test".
        compose.onAllNodesWithText("Submit Test").filter(hasClickAction()).onFirst().performClick()
        waitFor("1.5 / 16")
        val saved = serverQuestions(id)
        assertEquals("B", saved[0].selected)
        assertEquals("A", saved[1].selected)
        assertNull(saved[2].selected)
        assertTrue(saved[2].flagged)
    }

    @Test
    fun aPendingAttemptResumesWithItsAnswers() {
        // The attempt is started and Q1 answered C before the screen appears, so the detail page
        // must offer to resume it.
        val id = runBlocking { (backend.testRepository.startTest(103) as Result.Success).data.userTestId!! }
        runBlocking { backend.testRepository.saveAnswer(id, 1, "C", null, null) }
        show(Screen.TestDetail.createRoute(103))
        waitFor("Resume Test", substring = true)
        compose.onNodeWithText("Resume Test", substring = true).performClick()
        waitFor("Question 1 of 8")
        // Exactly one option is selected: the C restored from the server.
        compose.onAllNodes(isSelected()).assertCountEquals(1)
        assertEquals(id, pendingAttempt())
        // The resumed attempt is the same one and no second attempt was started.
        assertEquals(1, runBlocking { (backend.testRepository.getTestDetail(103) as Result.Success).data.attempts!!.size })
    }

    @Test
    fun aSubmittedAttemptShowsSolutionsLeaderboardAndPrediction() {
        show(Screen.TestResult.createRoute(startAndSubmitOneRight()))
        waitFor("2 / 16")
        click("Solutions")
        waitFor("Q1. What is 20% of 450?")
        compose.onNodeWithText("Your Answer: B").assertExists()
        click("Leaderboard")
        // Both seeded attempts of test 103 scored more.
        waitFor("Your Rank: #3")
        // The three participants are the two seeded attempts and this one.
        compose.onNodeWithText("Participants: 3").assertExists()
        click("AI Predictor")
        waitFor("AI Predicted Rank")
    }

    @Test
    fun timeRunningOutSubmits() {
        val id = runBlocking { (backend.testRepository.startTest(103) as Result.Success).data.userTestId!! }
        show(Screen.TestTaking.createRoute(id))
        waitFor("Question 1 of 8")
        // 15 × 60,000 + 1,000 = 901,000 ms, one second past fifteen minutes, moves the main
        // looper's clock beyond the attempt's time, so the timer submits it with nothing answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15 * 60_000L + 1_000L))
        waitFor("0 / 16")
        // After the automatic submit, the server keeps no open attempt for test 103.
        assertNull(runBlocking { (backend.testRepository.getTestDetail(103) as Result.Success).data.pendingAttempt })
    }
}
