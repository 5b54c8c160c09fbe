/*
 * Reads a PDF page by page through PdfViewerViewModel. The route's pdfId starts the load, and the
 * screen then shows an error, a progress message or, once isReady, the bookmark chips, the current
 * page bitmap and the note. Page moves, bookmarks, notes and theme changes go to the view model
 * and come back through its flows, so the screen itself only tracks which panel or sheet is open.
 * The quiz and summary buttons start generation and open a bottom sheet that follows quizState or
 * summaryState through loading, error and content. The view model is closed when the screen leaves
 * composition.
 */
package com.briralor.app.presentation.pdf

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.data.pdf.PdfTheme

/**
 * The in-app PDF reader for the route's pdfId: pages, themes, bookmarks, a note per page, and the
 * AI quiz and summary of the current page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PdfViewerScreen(navController: NavController, viewModel: PdfViewerViewModel = hiltViewModel()) {
    // The argument is read through toString, so both a string and a number work; a missing or
    // unparseable id becomes 0. remember without a key reads it only once while the screen stays
    // composed.
    val pdfId = remember { navController.currentBackStackEntry?.arguments?.get("pdfId")?.toString()?.toIntOrNull() ?: 0 }
    val context = LocalContext.current
    // Starts the load once per pdfId, not on every recomposition.
    LaunchedEffect(pdfId) { viewModel.loadPdf(pdfId, context) }
    DisposableEffect(viewModel) { onDispose { viewModel.close() } }
    val loadingMessage by viewModel.loadingMessage.collectAsState()
    val error by viewModel.error.collectAsState()
    val pdfInfo by viewModel.pdfInfo.collectAsState()
    val totalPages by viewModel.totalPages.collectAsState()
    val currentPage by viewModel.currentPage.collectAsState()
    val isReady by viewModel.isReady.collectAsState()
    val theme by viewModel.theme.collectAsState()
    // The PDF id is known to these flows only once the load has started, so they are taken again then.
    val bookmarks by remember(isReady) { viewModel.getBookmarks() }.collectAsState(emptyList())
    val isBookmarked by remember(isReady) { viewModel.isCurrentPageBookmarked() }.collectAsState(false)
    val note by remember(isReady) { viewModel.getCurrentNote() }.collectAsState(null)
    val quizState by viewModel.quizState.collectAsState()
    val summaryState by viewModel.summaryState.collectAsState()
    // Plain remember keeps these only while the screen stays composed; a configuration change
    // resets them to closed.
    var showNote by remember { mutableStateOf(false) }
    var showQuiz by remember { mutableStateOf(false) }
    var showSummary by remember { mutableStateOf(false) }
    // Each theme gives a page background and an optional filter for the page bitmap; LIGHT draws
    // the bitmap unchanged.
    val (background, filter) = when (theme) {
        PdfTheme.LIGHT -> Color.White to null
        // This matrix sets each colour channel to 255 minus itself and keeps alpha, so a white
        // page pixel becomes black and black text becomes white.
        PdfTheme.DARK -> Color(0xFF121212) to ColorFilter.colorMatrix(ColorMatrix(floatArrayOf(
            -1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f)))
        // Multiplying by the tint turns white areas into the tint colour while dark text stays
        // dark.
        PdfTheme.SEPIA -> Color(0xFFF4ECD8) to ColorFilter.tint(Color(0xFFF4ECD8), BlendMode.Multiply)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(pdfInfo?.title ?: stringResource(R.string.pdf_viewer), maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = { IconButton(onClick = { navController.navigateUp() }) { Icon(Icons.Default.ArrowBack, stringResource(R.string.back)) } },
                actions = {
                    if (isReady) {
                        IconButton(onClick = viewModel::toggleBookmark) {
                            Icon(if (isBookmarked) Icons.Default.Bookmark else Icons.Default.BookmarkBorder, if (isBookmarked) "Remove bookmark" else "Bookmark")
                        }
                        IconButton(onClick = { showNote = true }) { Icon(Icons.Default.EditNote, stringResource(R.string.notes)) }
                        // Steps to the next theme in declaration order, and the modulo wraps the
                        // last back to the first: with three themes, ordinal 2 gives 3 % 3 = 0.
                        IconButton(onClick = { viewModel.setTheme(PdfTheme.entries[(theme.ordinal + 1) % PdfTheme.entries.size]) }) {
                            Icon(Icons.Default.Palette, "Theme: ${theme.name.lowercase()}")
                        }
                    }
                }
            )
        },
        bottomBar = {
            if (isReady) Column(Modifier.fillMaxWidth().padding(8.dp)) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    // currentPage is zero-based, so Previous is off at index 0 and Next at
                    // totalPages - 1; with 10 pages, index 9 is labelled page 10.
                    TextButton(onClick = { viewModel.setCurrentPage(currentPage - 1) }, enabled = currentPage > 0) { Text("Previous") }
                    Text(stringResource(R.string.page_of, currentPage + 1, totalPages))
                    TextButton(onClick = { viewModel.setCurrentPage(currentPage + 1) }, enabled = currentPage < totalPages - 1) { Text("Next") }
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // The sheet opens at once and follows quizState from then on, whatever stage
                    // generation is in.
                    Button(onClick = { viewModel.generateQuiz(); showQuiz = true }) { Text(stringResource(R.string.ai_quiz)) }
                    Button(onClick = { viewModel.generateSummary(); showSummary = true }) { Text(stringResource(R.string.ai_summary)) }
                }
            }
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(background), horizontalAlignment = Alignment.CenterHorizontally) {
            when {
                // An error wins over readiness, so a failed load never shows a half-ready page.
                error != null -> Text(error ?: "", color = Color.Red, modifier = Modifier.padding(24.dp))
                !isReady -> {
                    CircularProgressIndicator(Modifier.padding(24.dp))
                    Text(loadingMessage)
                }
                else -> {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(bookmarks) { AssistChip(onClick = { viewModel.goToBookmark(it.page) }, label = { Text(it.label) }) }
                    }
                    // produceState reruns renderPage whenever currentPage changes. Its state
                    // holder isn't keyed, so the previous page stays drawn until the new bitmap
                    // arrives, and nothing is drawn while the value is null.
                    val page by produceState<Bitmap?>(null, currentPage) { value = viewModel.renderPage(currentPage) }
                    page?.let {
                        Image(it.asImageBitmap(), stringResource(R.string.page_number, currentPage + 1),
                            Modifier.weight(1f).fillMaxWidth().padding(8.dp), colorFilter = filter)
                    }
                    if (showNote) {
                        // This state is created when the editor opens and is seeded from the note
                        // at that moment. It is dropped when showNote turns false, so each opening
                        // starts again from the saved note.
                        var text by remember { mutableStateOf(note ?: "") }
                        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                            label = { Text(stringResource(R.string.notes)) })
                        Row {
                            // Both buttons close the editor, which discards the draft text.
                            TextButton(onClick = { viewModel.saveNote(text); showNote = false }) { Text(stringResource(R.string.save)) }
                            TextButton(onClick = { viewModel.deleteNote(); showNote = false }) { Text("Delete") }
                        }
                    } else note?.let {
                        Text(it, color = if (theme == PdfTheme.DARK) Color.White else Color.DarkGray, modifier = Modifier.padding(12.dp))
                    }
                }
            }
        }
    }

    if (showQuiz) ModalBottomSheet(onDismissRequest = { showQuiz = false }) {
        // Keyed on quizState, the chosen answers and the submitted flag reset whenever quizState
        // is replaced.
        val answers = remember(quizState) { mutableStateMapOf<Int, String?>() }
        var submitted by remember(quizState) { mutableStateOf(false) }
        Text(stringResource(R.string.ai_quiz_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        when {
            quizState.isLoading -> Text(stringResource(R.string.generating_quiz), Modifier.padding(16.dp))
            quizState.error != null -> Text(quizState.error ?: stringResource(R.string.failed_generate_quiz), Modifier.padding(16.dp))
            submitted -> LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // QuizResultItem returns item content, which is called here with the lazy item
                // scope and the question index.
                items(quizState.questions.size) { QuizResultItem(quizState.questions, answers)(this, it) }
            }
            else -> LazyColumn(Modifier.padding(16.dp)) {
                // Answers are stored by question index as the chosen option's text, so each
                // question has one map entry and picking another option replaces it.
                itemsIndexed(quizState.questions) { i, q ->
                    Text("${i + 1}. ${q.question}")
                    q.options.forEach { option ->
                        Row(Modifier.fillMaxWidth().clickable { answers[i] = option }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(answers[i] == option, { answers[i] = option })
                            Text(option)
                        }
                    }
                }
                // Checking needs no answers; an unanswered question simply has no map entry.
                item { Button(onClick = { submitted = true }) { Text("Check Answers") } }
            }
        }
    }
    // The summary sheet follows summaryState the same way: first the loading text, then the error,
    // then the content.
    if (showSummary) ModalBottomSheet(onDismissRequest = { showSummary = false }) {
        Text(stringResource(R.string.page_summary_title), style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        when {
            summaryState.isLoading -> Text(stringResource(R.string.generating_summary), Modifier.padding(16.dp))
            summaryState.error != null -> Text(summaryState.error ?: stringResource(R.string.failed_generate_summary), Modifier.padding(16.dp))
            else -> SummarySheetContent(summaryState)(this)
        }
    }
}
