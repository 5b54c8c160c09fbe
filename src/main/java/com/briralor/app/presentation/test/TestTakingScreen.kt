/*
 * Runs an attempt in progress. It reads userTestId and lang from the back-stack arguments and
 * loads the questions. It then counts remainingTime down through the view model, submits at zero,
 * and replaces itself with the result screen once a submit result arrives. Three local flags are
 * shared by the top-bar actions and the bottom buttons: the Hindi toggle, the palette sheet and
 * the submit dialog. The questions, the current index and the answers live in testTakingState, and
 * moving, answering, clearing and flagging all go through view-model calls wrapped in action
 * objects. The colour constants and destinationArgs are shared with the detail and result screens.
 */
package com.briralor.app.presentation.test

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.data.model.Question
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.primaryBlue
import kotlinx.coroutines.delay

/**
 * Colour roles for the test screens. Three are taken from the theme, and only TestPurple is
 * defined here.
 */
internal val TestPrimary = primaryBlue
internal val TestSuccess = accentGreen
internal val TestPurple = Color(0xFF8B5CF6)
internal val TestDanger = accentRed

/** The arguments of the destination this screen was first composed in. */
@Composable
internal fun NavController.destinationArgs(): Bundle? = remember { currentBackStackEntry?.arguments }

/**
 * The remaining time, in seconds as the server counts it (remaining_seconds / remaining_time),
 * as m:ss or h:mm:ss; red in the last minute.
 */
@Composable
internal fun TimerDisplay(remainingSeconds: Int) {
    // Red only below 60 seconds, so exactly 60 still uses the primary colour.
    val color = if (remainingSeconds < 60) TestDanger else TestPrimary
    // Splits the seconds into hours, minutes within the hour, and seconds. For example, 3725 gives
    // 1, 2, 5, shown as "1:02:05", and 125 gives 0, 2, 5, shown as "02:05".
    val h = remainingSeconds / 3600
    val m = remainingSeconds % 3600 / 60
    val s = remainingSeconds % 60
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Outlined.Timer, contentDescription = stringResource(R.string.time_remaining), tint = color, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text(if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s), color = color, fontWeight = FontWeight.Bold)
    }
}

/**
 * One attempt in progress: the screen counts the time down once a second and submits when it runs
 * out; answers and marks are saved as they are made.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TestTakingScreen(navController: NavController, viewModel: TestsViewModel = hiltViewModel()) {
    // Read once through destinationArgs. A missing bundle gives id 0 and language "en".
    val args = navController.destinationArgs()
    val userTestId = args?.getInt("userTestId") ?: 0
    val lang = args?.getString("lang") ?: "en"
    val uiState = viewModel.testTakingState.collectAsState()
    // Shows Hindi when the route language starts with "hi". The flag is kept separate, so the
    // top-bar toggle can flip it without changing the lang used in routes.
    val useHindi = remember { mutableStateOf(lang.startsWith("hi")) }
    val showQuestionPalette = remember { mutableStateOf(false) }
    val showSubmitDialog = remember { mutableStateOf(false) }
    val state = uiState.value

    // Loads the questions once per userTestId.
    LaunchedEffect(userTestId) { viewModel.loadQuestions(userTestId) }
    // Keyed on isLoading, so it runs again when loading ends. It returns at once while loading or
    // after an error, so the countdown starts only once questions are in.
    LaunchedEffect(state.isLoading) {
        if (state.isLoading || state.error != null) return@LaunchedEffect
        // Reads the flow's current value on each pass instead of the captured state, so the loop
        // sees each decrement. It ticks once every 1000 ms, so 90 seconds left ends after about 90
        // passes.
        while (viewModel.testTakingState.value.remainingTime > 0) {
            delay(1000)
            viewModel.decrementRemainingTime()
        }
        // When time runs out, submits only if no result has arrived and no submit is under way, so
        // a manual submit that has finished or is still in flight is not repeated.
        val now = viewModel.testTakingState.value
        if (now.submitResult == null && !now.isSubmitting) viewModel.submitTest()
    }
    // Navigates when a submit result appears. Popping this screen inclusively means Back from the
    // result screen does not reopen the attempt.
    LaunchedEffect(state.submitResult) {
        if (state.submitResult != null) {
            navController.navigate(Screen.TestResult.createRoute(userTestId, lang)) {
                popUpTo(Screen.TestTaking.route) { inclusive = true }
            }
        }
    }

    // Null when the index is out of range, including when the question list is empty. The bottom
    // bar is then hidden and the body shows a message.
    val question = state.questions.getOrNull(state.currentQuestionIndex)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.testTitle ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 16.sp) },
                actions = { TestTakingTopBarActions(uiState, useHindi, showQuestionPalette, showSubmitDialog) }
            )
        },
        bottomBar = {
            if (question != null) {
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The previous action is remembered per view model, while the clear, flag and
                    // next actions are created on every recomposition.
                    OutlinedButton(onClick = remember(viewModel) { PreviousQuestionAction(viewModel) }, enabled = state.currentQuestionIndex > 0, content = PrevButtonContent.lambda)
                    // Clear is enabled only when the current question has a selected answer.
                    TextButton(onClick = ClearAnswerAction(uiState, viewModel), enabled = question.selected != null, content = ClearButtonLabel.lambda)
                    OutlinedButton(onClick = ToggleFlagAction(uiState, viewModel)) { with(MarkButtonContent(question.flagged)) { Content() } }
                    // On the last question, the main button opens the submit dialog instead of
                    // advancing. With a single question, index 0 is already the last.
                    val isLast = state.currentQuestionIndex == state.questions.size - 1
                    Button(
                        onClick = if (isLast) {{ showSubmitDialog.value = true }} else NextQuestionAction(viewModel),
                        colors = ButtonDefaults.buttonColors(containerColor = TestPrimary)
                    ) { with(NextButtonContent(state.currentQuestionIndex, state.questions.size)) { Content() } }
                }
            }
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when {
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                // With no current question, shows the error, or the no-data text when there is
                // none.
                question == null -> Text(state.error ?: stringResource(R.string.no_data), Modifier.align(Alignment.Center).padding(16.dp))
                else -> QuestionContent(question, state.questions.size, useHindi.value) { viewModel.selectAnswer(question.id, it) }
            }
        }
    }

    // The sheet lists every question in a six-column grid. Choosing one jumps to it through
    // goToQuestion and closes the sheet.
    if (showQuestionPalette.value) {
        ModalBottomSheet(onDismissRequest = { showQuestionPalette.value = false }, dragHandle = QuestionPaletteDragHandle.lambda) {
            Column(Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    QuestionPaletteIcon.lambda()
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.question_palette), fontWeight = FontWeight.Bold)
                }
                val questions = state.questions
                val palette = QuestionPaletteItem(questions, state.currentQuestionIndex) {
                    viewModel.goToQuestion(it)
                    showQuestionPalette.value = false
                }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(questions.size, key = QuestionPaletteKey({ (it as Question).id }, questions)) { palette.Content(this, it) }
                }
                // Submitting from the palette closes the sheet and opens the confirmation dialog,
                // so submission still needs a confirm.
                Button(
                    onClick = { showQuestionPalette.value = false; showSubmitDialog.value = true },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = TestSuccess),
                    content = QuestionPaletteSubmitLabel.lambda
                )
            }
        }
    }

    // Confirm hides the dialog before calling submitTest and is disabled while a submit is in
    // flight. Navigation then comes from the submitResult effect above.
    if (showSubmitDialog.value) {
        // Counts the questions with a non-null selection for the answered line, so 18 answered out
        // of 25 reads "18 / 25".
        val answered = state.questions.count { it.selected != null }
        AlertDialog(
            onDismissRequest = { showSubmitDialog.value = false },
            title = { Text(stringResource(R.string.submit_test)) },
            text = {
                Text(
                    stringResource(R.string.submit_confirmation) + "\n" +
                        stringResource(R.string.answered) + ": $answered / ${state.questions.size}\n" +
                        stringResource(R.string.submit_warning)
                )
            },
            confirmButton = {
                Button(
                    onClick = { showSubmitDialog.value = false; viewModel.submitTest() },
                    enabled = !state.isSubmitting,
                    colors = ButtonDefaults.buttonColors(containerColor = TestSuccess),
                    content = SubmitTestButtonLabel.lambda
                )
            },
            dismissButton = { TextButton(onClick = { showSubmitDialog.value = false }) { Text(stringResource(R.string.cancel)) } }
        )
    }
}

/** The question in the chosen language (the other one when it has none) and its options. */
@Composable
private fun QuestionContent(question: Question, total: Int, useHindi: Boolean, onSelect: (String) -> Unit) {
    // Uses the chosen language's translation, else English, else Hindi, so a question with only
    // one translation still shows. If both are null, the text is blank and no options appear.
    val translation = (if (useHindi) question.hi else question.en) ?: question.en ?: question.hi
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Displays question.index against total, so the number comes from the question data and
        // not from currentQuestionIndex.
        Text(stringResource(R.string.question_format, question.index, total), color = TestPrimary, fontWeight = FontWeight.Bold)
        // Joins subject and topic, skipping nulls, and omits the line when both are null. Unlike
        // the hero line, a duplicate name is not removed.
        listOfNotNull(question.subject, question.topic).takeIf { it.isNotEmpty() }?.let {
            Text(it.joinToString(" • "), color = Color.Gray, fontSize = 12.sp)
        }
        Spacer(Modifier.height(12.dp))
        Text(translation?.question ?: "", fontSize = 16.sp)
        Spacer(Modifier.height(12.dp))
        // Both the row and its radio button call onSelect with the option key. An option shows as
        // selected only when question.selected equals that key exactly.
        translation?.options?.forEach { option ->
            Row(
                Modifier.fillMaxWidth().clickable { onSelect(option.key) }.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = question.selected == option.key, onClick = { onSelect(option.key) })
                Text("${option.key}. ${option.text}")
            }
        }
    }
}
