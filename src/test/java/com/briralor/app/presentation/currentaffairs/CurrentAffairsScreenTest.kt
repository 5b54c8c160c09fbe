package com.briralor.app.presentation.currentaffairs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.util.NetworkConnectivityObserver
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class CurrentAffairsScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun switchingTheTypeShowsThatTypesArticles() {
        backend.signUp()
        val vm = CurrentAffairsViewModel(backend.contentApi, backend.database.currentAffairsDao(), NetworkConnectivityObserver(backend.context))
        rule.setContent { CurrentAffairsScreen(viewModel = vm) }
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText("RBI keeps the repo rate unchanged")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("3 articles").assertExists()

        rule.onNodeWithText("Weekly").performClick()
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText("Week in review: economy")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("RBI keeps the repo rate unchanged").assertDoesNotExist()
        rule.onNodeWithText("2 articles").assertExists()

        // Back to a type already cached: its rows come from Room again.
        rule.onNodeWithText("Daily").performClick()
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText("RBI keeps the repo rate unchanged")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Week in review: economy").assertDoesNotExist()
    }
}
