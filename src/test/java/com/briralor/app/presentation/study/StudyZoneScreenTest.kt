/*
 * Checks that the study zone lists materials, narrows them when a category chip is tapped, and
 * opens a tapped material in the PDF viewer. Both screens sit in one NavHost. Their view models
 * are built over TestBackend's content and PDF APIs and its Room database, and they share one
 * connectivity observer. The @Config installs the PdfRenderer shadows, which let the viewer count
 * the downloaded file's pages under Robolectric.
 */
package com.briralor.app.presentation.study

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.briralor.app.TestBackend
import com.briralor.app.data.pdf.PdfRepository
import com.briralor.app.mainThreadComposeRule
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.pdf.PdfViewerScreen
import com.briralor.app.presentation.pdf.PdfViewerViewModel
import com.briralor.app.util.NetworkConnectivityObserver
import com.briralor.stubs.pdf.ShadowPdfRenderer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class], qualifiers = "w411dp-h1400dp")
class StudyZoneScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun materialsFilterByCategoryAndOpenInTheViewer() {
        backend.signUp()
        val db = backend.database
        val connectivity = NetworkConnectivityObserver(backend.context)
        val study = backend.own(StudyZoneViewModel(backend.contentApi, db.studyZoneDao(), backend.categoryRepository, connectivity))
        // PdfRepository takes its six DAOs from the same database that supplies the study view
        // model's DAO.
        val pdfs = PdfRepository(backend.context, db.readingStateDao(), db.bookmarkDao(), db.noteDao(), db.highlightDao(),
            db.parsedTextDao(), db.pdfMetadataDao())
        val viewer = backend.own(PdfViewerViewModel(backend.pdfApi, pdfs, connectivity))
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, Screen.Study.route) {
                composable(Screen.Study.route) {
                    // The screen reports only the tapped material's id; createRoute puts it into
                    // the PdfViewer route, whose pdfId is declared IntType to match.
                    StudyZoneScreen(onContentClick = { nav.navigate(Screen.PdfViewer.createRoute(it)) }, viewModel = study)
                }
                composable(Screen.PdfViewer.route, listOf(navArgument("pdfId") { type = NavType.IntType })) {
                    PdfViewerScreen(nav, viewer)
                }
            }
        }
        rule.waitUntilAtLeastOneExists(hasText("Indian Polity Quick Notes"), 10_000)
        // "Recently Added" shows only while no category is chosen, as the assertion after the chip
        // tap confirms.
        rule.onNodeWithText("Recently Added").assertExists()
        rule.onNodeWithText("SSC").performClick()
        // The chip and the section title both name the category; its material stays listed.
        rule.onAllNodesWithText("SSC").assertCountEquals(2)
        rule.onNodeWithText("Recently Added").assertDoesNotExist()

        rule.onNodeWithText("Indian Polity Quick Notes").performClick()
        // "Page 1 of 3" can appear only once the viewer has opened the downloaded file and the
        // shadow renderer has found three page objects in it.
        rule.waitUntilAtLeastOneExists(hasText("Page 1 of 3"), 10_000)
    }
}
