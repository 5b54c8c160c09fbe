/*
 * Renders AnalyticsScreen on an AnalyticsViewModel built over TestBackend's analytics API and a
 * new AppCache, for either a seeded login or a fresh signup. It checks texts that the screen
 * derives from the user's attempts. show() waits for stats before returning, so every assertion
 * sees loaded data.
 */
package com.briralor.app.presentation.analytics

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.data.cache.AppCache
import com.briralor.app.mainThreadComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    private fun show(): AnalyticsViewModel {
        val vm = backend.own(AnalyticsViewModel(backend.analyticsApi, AppCache()))
        rule.setContent { AnalyticsScreen(rememberNavController(), vm) }
        // The empty-state test also passes through this wait, so stats becomes non-null even for a
        // user with no attempts.
        rule.awaitUntil(10_000) { vm.uiState.value.stats != null }
        return vm
    }

    @Test
    fun analyticsAreComputedFromTheUsersAttempts() {
        runBlocking { backend.authRepository.login(null, "asha@example.com", "asha1234") }
        show()
        // Asha finished the Quant sectional (9/16) and a GK quiz (5/5): the server's prep score
        // and percentile head the screen, then each section shows what her answers give.
        rule.onNodeWithText("70").assertExists()
        rule.onNodeWithText("Ahead of 66%").assertExists()
        // Each text is reached by scrolling the list to it, and the scroll fails when nothing
        // matches, so the scroll itself is the check. The 9/16 score is 56.25%, shown as 56%.
        listOf("78.1%", "Averages (Quantitative Aptitude): 0/1 · 0%", "Quantitative Aptitude: 63% accuracy", "9/16 (56%)").forEach {
            rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(it, substring = true))
        }
    }

    @Test
    fun thisWeeksCountLeavesOutOlderTests() {
        // Ravi's reasoning test is eight days old: three tests, two of them this week.
        runBlocking { backend.authRepository.login(null, "ravi@example.com", "ravi1234") }
        show()
        // Each card of the stats row holds its value and its label alone.
        val card = { value: String, label: String -> hasText(value) and hasAnySibling(hasText(label)) and !hasAnySibling(hasText("This Month")) }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(card("3", "Total Tests"))
        // No scroll is needed here, because the Total Tests scroll above already brought the row
        // into view.
        rule.onNode(card("2", "This Week")).assertExists()
    }

    @Test
    fun aNewUserSeesTheEmptyState() {
        backend.signUp()
        show()
        rule.onNodeWithText("No analytics yet").assertExists()
    }
}
