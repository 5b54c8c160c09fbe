/*
 * Shows CoursesScreen with its own view model over the TestBackend and checks that only the
 * courses of the exam stored as active in the category repository appear. The active exam id is
 * set before the screen is composed, so the first load already uses it.
 */
package com.briralor.app.presentation.pages

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import com.briralor.app.TestBackend
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.presentation.courses.CoursesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CoursesScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun coursesOfTheActiveExamOnly() {
        backend.signUp()
        // Exam 3 is expected to hold the banking crash course and not the SSC foundation course,
        // so one positive and one negative check together prove the filter.
        runBlocking { backend.categoryRepository.setActiveExamId(3) }
        rule.setContent { CoursesScreen(viewModel = backend.own(CoursesViewModel(backend.contentApi, backend.categoryRepository))) }
        rule.waitUntilAtLeastOneExists(hasText("Banking Awareness Crash Course"), 10_000)
        rule.onNodeWithText("SSC CGL Foundation Course").assertDoesNotExist()
    }

    @Test
    fun anExamWithoutCoursesShowsTheComingSoonPlaceholder() {
        backend.signUp()
        // An exam id the server holds no courses for.
        runBlocking { backend.categoryRepository.setActiveExamId(99) }
        rule.setContent { CoursesScreen(viewModel = backend.own(CoursesViewModel(backend.contentApi, backend.categoryRepository))) }
        // An exam with no courses shows the placeholder, with its message and notify button,
        // rather than an empty list.
        rule.waitUntilAtLeastOneExists(hasText("Coming Soon"), 10_000)
        rule.onNodeWithText("No courses available").assertExists()
        rule.onNodeWithText("Notify Me When Ready").assertExists()
    }
}
