/*
 * Seeds a new account with three attempts through the raw test API, then checks AttemptedScreen's
 * stats, its status and exam filters, and the action each attempt offers. The @Before step keeps
 * the user-test ids in passed and inProgress, so assertions can compare them with what the
 * navigation callbacks receive. Every callback appends to opened, recording the order of
 * navigation. chip scrolls the filter row before clicking, and shown asserts which of the three
 * titles are listed.
 */
package com.briralor.app.presentation.attempted

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.data.model.SaveAnswerRequest
import com.briralor.app.data.model.StartTestRequest
import com.briralor.app.data.model.SubmitTestRequest
import com.briralor.app.mainThreadComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AttemptedScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()
    private val opened = mutableListOf<String>()
    private var passed = 0
    private var inProgress = 0
    private lateinit var vm: AttemptedViewModel

    /** The new user's own attempts: 103 all right (100%), 101 blank (0%), 107 left open. */
    @Before
    fun attempt() = runBlocking {
        backend.signUp()
        // Both !! make setup fail at once if the start response has no body or no userTestId.
        fun start(id: Int) = runBlocking { backend.testApi.startTest(StartTestRequest(id)).body()!!.userTestId!! }
        passed = start(103)
        (1..8).forEach { backend.testApi.saveAnswer(SaveAnswerRequest(passed, it, "B")) }
        backend.testApi.submitTest(SubmitTestRequest(passed))
        // Attempt 101 is submitted straight after starting, with nothing answered, which gives the
        // 0% attempt. Attempt 107 is never submitted, so it stays open.
        backend.testApi.submitTest(SubmitTestRequest(start(101)))
        inProgress = start(107)
        vm = backend.own(AttemptedViewModel(backend.contentApi, backend.testApi))
        rule.setContent {
            AttemptedScreen(
                onTestClick = { id, lang -> opened += "result $id $lang" },
                onResumeTest = { opened += "resume $it" },
                onGoToTest = { opened += "test $it" },
                onNavigateToSearch = {},
                onNavigateToNotifications = {},
                viewModel = vm
            )
        }
        rule.waitUntilAtLeastOneExists(hasText("General Awareness Subject Test"), 10_000)
    }

    @After
    fun tearDown() = backend.stop()

    /** The filter chips' row is the list whose own children hold "Passed". */
    private fun chip(label: String) {
        val filter = hasText(label) and hasClickAction()
        // A chip that lies past the visible part of the row is scrolled into view first, so the
        // click lands on a composed node.
        rule.onNode(hasScrollToNodeAction() and hasAnyChild(hasText("Passed"))).performScrollToNode(filter)
        rule.onNode(filter).performClick()
    }

    private fun shown(vararg titles: String) {
        // Idling first lets the list recompose after the last chip click, so assertDoesNotExist is
        // not judged against the old list.
        rule.waitForIdle()
        listOf("SSC CGL Quant Sectional", "SSC CGL Full Mock 1", "General Awareness Subject Test").forEach {
            if (it in titles) rule.onNodeWithText(it).assertExists() else rule.onNodeWithText(it).assertDoesNotExist()
        }
    }

    @Test
    fun statsAndFiltersComeFromTheUsersOwnAttempts() {
        // 3 attempts, 2 completed: average (100 + 0) / 2, highest 100.
        listOf("3", "2", "50%", "100%").forEach { rule.onNodeWithText(it).assertExists() }
        chip("Passed")
        shown("SSC CGL Quant Sectional")
        chip("Failed")
        shown("SSC CGL Full Mock 1")
        chip("Completed")
        shown("SSC CGL Quant Sectional", "SSC CGL Full Mock 1")
        // A reload keeps to the chosen filter.
        rule.runOnUiThread { vm.load() }
        // Waiting for isLoading to drop makes shown inspect the reloaded list, not the one from
        // before load().
        rule.awaitUntil { !vm.isLoading.value }
        shown("SSC CGL Quant Sectional", "SSC CGL Full Mock 1")
        chip("SSC CGL")
        // All three titles show again, the open attempt included, so the exam chip replaces the
        // Completed filter rather than narrowing it.
        shown("SSC CGL Quant Sectional", "SSC CGL Full Mock 1", "General Awareness Subject Test")
    }

    @Test
    fun anOpenAttemptResumesWhileADoneOneShowsItsResultOrIsRetaken() {
        rule.onNodeWithText("Resume").performScrollTo().performClick()
        chip("Passed")
        // After the Passed chip only the 100% attempt is listed, so View Result and Retake each
        // match one node. View Result reports its user-test id with "en", and Retake reports test
        // id 103.
        rule.onNodeWithText("View Result").performClick()
        rule.onNodeWithText("Retake").performClick()
        assertEquals(listOf("resume $inProgress", "result $passed en", "test 103"), opened)
    }
}
