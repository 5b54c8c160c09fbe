/*
 * Tests the PDF viewer against the TestBackend, with Robolectric shadows replacing the platform
 * PDF renderer so pages render in the test. The repository is built over the backend's database
 * DAOs and shared by every view model in a test, so reading state, bookmarks and notes saved by
 * one view model are read by the next. That sharing is how reopening the PDF is simulated.
 * showViewer hosts the screen at the viewer route for PDF 1, waits for the first page, and returns
 * a setter that swaps in a new view model.
 */
package com.briralor.app.presentation.pdf

import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.data.pdf.PdfRepository
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import com.briralor.app.util.NetworkConnectivityObserver
import com.briralor.stubs.pdf.ShadowPdfRenderer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class], qualifiers = "w411dp-h1400dp")
class PdfViewerScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()
    private val db = backend.database
    /**
     * A single repository per test, so saved state outlives the view model that wrote it.
     */
    private val repository = PdfRepository(backend.context, db.readingStateDao(), db.bookmarkDao(), db.noteDao(),
        db.highlightDao(), db.parsedTextDao(), db.pdfMetadataDao())

    @After
    fun tearDown() = backend.stop()

    /**
     * Each call builds a fresh view model over the same repository, the backend's PDF API and a
     * connectivity observer for the app context.
     */
    private fun viewModel() = backend.own(PdfViewerViewModel(backend.pdfApi, repository, NetworkConnectivityObserver(backend.context)))

    /** Shows the viewer for PDF 1 with the given view model; a new one replaces the screen. */
    private fun showViewer(first: PdfViewerViewModel): (PdfViewerViewModel) -> Unit {
        // current is Compose state, so assigning a new view model recomposes the destination;
        // key(current) then drops the old screen's remembered state, so the new view model is
        // shown as a fresh opening.
        var current by mutableStateOf(first)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, Screen.PdfViewer.createRoute(1)) {
                composable(Screen.PdfViewer.route, listOf(navArgument("pdfId") { type = NavType.IntType })) {
                    key(current) { PdfViewerScreen(nav, current) }
                }
            }
        }
        // Returns only once the first of three pages is shown.
        rule.waitUntilAtLeastOneExists(hasText("Page 1 of 3"), 10_000)
        return { current = it }
    }

    @Test
    fun aPageChangeIsSavedAndRestoredOnTheNextOpening() {
        backend.signUp()
        val reopen = showViewer(viewModel())
        rule.onNodeWithText("Indian Polity Quick Notes").assertExists()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("Page 2 of 3").assertExists()
        // After Next shows page 2, the local reading state is expected to hold 1, a 0-based index;
        // each poll idles the main looper so a save posted to it can run.
        rule.waitUntil(5_000) { ShadowLooper.idleMainLooper(); runBlocking { db.readingStateDao().getLastPage(1) } == 1 }

        reopen(viewModel())
        // The new view model restores page 2 from the saved reading state.
        rule.waitUntilAtLeastOneExists(hasText("Page 2 of 3"), 10_000)
        // The server keeps the 1-based page too; that request is sent in the background.
        rule.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            runBlocking { backend.pdfApi.getPdfDetail(1).body()?.progress?.currentPage } == 2
        }
    }

    @Test
    fun aBookmarkAndANoteBelongToTheirPage() {
        backend.signUp()
        showViewer(viewModel())
        // Bookmarking page 1 adds a "Page 1" entry, and the note below is saved on that same page.
        rule.onNodeWithContentDescription("Bookmark").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Page 1"), 5_000)
        rule.onNodeWithContentDescription("Notes").performClick()
        rule.onNode(hasSetTextAction()).performTextInput("Preamble: sovereign republic")
        rule.onNodeWithText("Save").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Preamble: sovereign republic"), 5_000)

        rule.onNodeWithText("Next").performClick()
        // On page 2 the note is gone and the bookmark icon is back to its unset description.
        rule.waitUntilDoesNotExist(hasText("Preamble: sovereign republic"), 5_000)
        rule.waitUntilAtLeastOneExists(hasContentDescription("Bookmark"), 5_000)

        // Tapping the "Page 1" entry jumps back, where the note and the set bookmark reappear;
        // deleting the note then removes it.
        rule.onNodeWithText("Page 1").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Preamble: sovereign republic"), 5_000)
        rule.waitUntilAtLeastOneExists(hasContentDescription("Remove bookmark"), 5_000)
        rule.onNodeWithContentDescription("Notes").performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntilDoesNotExist(hasText("Preamble: sovereign republic"), 5_000)
    }

    @Test
    fun anotherPdfWhoseDetailFailsKeepsNoInfoOfTheLastOne() {
        backend.signUp()
        val vm = viewModel()
        showViewer(vm)
        // After close and a load whose detail request fails, the test expects an error and no PDF
        // info left over from PDF 1.
        rule.runOnUiThread { vm.close(); vm.loadPdf(2, backend.context) }   // the server has no PDF 2
        // Waits for loading to end, which a failed load also does.
        rule.awaitUntil(10_000) { !vm.isLoading.value }
        assertEquals("Failed to load PDF info", vm.error.value)
        assertNull(vm.pdfInfo.value)
    }
}
