/*
 * Signs up and completes quiz 403 through the test repository, which leaves one past attempt. It
 * then checks DailyQuizScreen's two tabs: the quizzes tab opens a test, and the History tab opens
 * the finished attempt's result. Callbacks append to opened, and the order of entries is asserted
 * at the end.
 */
package com.briralor.app.presentation.dailyquiz

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.briralor.app.TestBackend
import com.briralor.app.data.repository.Result
import com.briralor.app.mainThreadComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DailyQuizScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun quizzesTabOpensATestAndHistoryTabOpensTheResult() {
        backend.signUp()
        val userTestId = runBlocking {
            val id = (backend.testRepository.startTest(403) as Result.Success).data.userTestId!!
            // Submitting with nothing answered still completes the attempt, so it appears in
            // history under this userTestId.
            backend.testRepository.submitTest(id)
            id
        }
        val opened = mutableListOf<String>()
        val vm = backend.own(DailyQuizViewModel(backend.contentApi, backend.categoryRepository))
        rule.setContent {
            DailyQuizScreen(
                onNavigateToTest = { opened += "test $it" },
                onNavigateToResult = { opened += "result $it" },
                viewModel = vm
            )
        }
        rule.waitUntilAtLeastOneExists(hasText("Today's Challenge"), 10_000)
        // No View Result before the tab switch means the finished attempt stays off the quizzes
        // tab.
        rule.onNodeWithText("View Result").assertDoesNotExist()
        // The quiz is scrolled to before clicking, because a lazy list composes only what is near
        // view.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Daily Reasoning Quiz"))
        rule.onNodeWithText("Daily Reasoning Quiz").performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Past Quizzes"))

        rule.onNodeWithText("History").performClick()
        // Today's Challenge is gone after switching, so History replaced the quizzes content.
        rule.onNodeWithText("Today's Challenge").assertDoesNotExist()
        rule.onNodeWithText("View Result").performClick()
        assertEquals(listOf("test 404", "result $userTestId"), opened)
    }
}
