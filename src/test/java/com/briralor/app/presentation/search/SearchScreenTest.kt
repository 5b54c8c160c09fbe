/*
 * Tests SearchScreen inside a NavHost whose PDF and test-detail routes are Text stubs echoing
 * their id, so opening a result is checked by the text that appears. The search field is found as
 * the screen's editable node, and each query replaces the field's whole text so that one query
 * never carries over into the next.
 */
package com.briralor.app.presentation.search

import androidx.compose.material3.Text
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.briralor.app.TestBackend
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * Replacing rather than typing clears the previous query, so the second search does not append
     * to the first.
     */
    private fun search(text: String) = rule.onNode(hasSetTextAction()).performTextReplacement(text)

    @Test
    fun findsByTextShowsNoneForNoMatchAndOpensAResult() {
        backend.signUp()
        val vm = backend.own(SearchViewModel(backend.searchApi))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = Screen.Search.route) {
                composable(Screen.Search.route) { SearchScreen(nav, vm) }
                composable(Screen.PdfViewer.route) { Text("pdf ${it.arguments?.getString("pdfId")}") }
                composable(Screen.TestDetail.route) { Text("test ${it.arguments?.getString("testId")}") }
            }
        }
        search("no such thing xyz")
        // A query with no match shows the empty-result message.
        rule.waitUntilAtLeastOneExists(hasText("No results found"), 10_000)

        search("polity")
        rule.waitUntilAtLeastOneExists(hasText("Indian Polity Quick Notes"), 10_000)
        // Results are grouped under a heading with their count; one study material matches the
        // query.
        rule.onNodeWithText("Study Materials (1)").assertExists()
        rule.onNodeWithText("Indian Polity Quick Notes").performClick()
        // Opening the study material navigates to the PDF viewer route with id 1.
        rule.waitUntilAtLeastOneExists(hasText("pdf 1"), 10_000)
    }
}
