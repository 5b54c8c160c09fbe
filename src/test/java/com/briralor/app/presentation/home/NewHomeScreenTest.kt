/*
 * Composes NewHomeScreen from quiz, dashboard and exam-header view models that share one
 * TestBackend, after signing up a named user and completing quiz 402. It checks the greeting, the
 * streak and the task count that the finished quiz yields. It then clicks four links and the
 * History tab's result, asserting through opened which callback each click fires and in what
 * order.
 */
package com.briralor.app.presentation.home

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.data.repository.Result
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.presentation.dailyquiz.DailyQuizViewModel
import com.briralor.app.presentation.dashboard.DashboardViewModel
import com.briralor.app.presentation.main.ExamHeaderViewModel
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
class NewHomeScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun showsTheUsersQuizzesStreakAndHistoryAndItsLinksGoWhereTheySay() {
        backend.signUp(name = "Meera")
        // One finished quiz: it counts for today's tasks and the streak, and lands in history.
        val userTestId = runBlocking {
            val id = (backend.testRepository.startTest(402) as Result.Success).data.userTestId!!
            backend.testRepository.submitTest(id)
            id
        }
        val opened = mutableListOf<String>()
        val quizVm = backend.own(DailyQuizViewModel(backend.contentApi, backend.categoryRepository))
        val dashboardVm = backend.own(DashboardViewModel(
            backend.dashboardRepository, backend.authRepository, backend.categoryRepository,
            NetworkConnectivityObserver(backend.context)
        ))
        val headerVm = backend.own(ExamHeaderViewModel(backend.contentApi, backend.authApi, backend.categoryRepository))
        rule.setContent {
            NewHomeScreen(
                onTestClick = { opened += "test $it" },
                onViewResult = { opened += "result $it" },
                viewModel = quizVm,
                dashboardViewModel = dashboardVm,
                examHeaderViewModel = headerVm,
                onNavigateToTestSeries = { opened += "series" },
                onNavigateToLiveTests = { opened += "live" },
                onNavigateToPYQ = { opened += "pyq" }
            )
        }
        rule.waitUntilAtLeastOneExists(hasText("Meera"), 10_000)
        // Name and streak get separate waits because they come from different view models and may
        // arrive at different times.
        rule.waitUntilAtLeastOneExists(hasText("1 days"), 10_000)
        // The one completed quiz is the single task done out of 13.
        rule.onNodeWithText("1 of 13 tasks done").assertExists()

        for (text in listOf("Daily Reasoning Quiz", "Test Series", "Live Tests", "PYQ")) {
            // runCatching turns a missing node or a failed scroll into a false poll. Each link is
            // therefore retried until its section has loaded and both the scroll and the click
            // succeed.
            rule.awaitUntil(10_000) {
                runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text)); rule.onNodeWithText(text).performClick() }.isSuccess
            }
        }
        // Scrolling back to the top brings the History tab into view again after the clicks lower
        // down.
        rule.onNode(hasScrollAction()).performScrollToIndex(0)
        rule.onNodeWithText("History").performClick()
        // This click is retried as well, since the history list loads after the tab switch.
        rule.awaitUntil(10_000) { runCatching { rule.onNodeWithText("View Result").performClick() }.isSuccess }
        assertEquals(listOf("test 404", "series", "live", "pyq", "result $userTestId"), opened)
    }
}
