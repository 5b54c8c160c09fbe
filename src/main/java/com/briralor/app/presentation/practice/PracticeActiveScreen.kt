/*
 * Runs one practice attempt. It reads setId and chapterId from the back stack entry, asks
 * PracticeViewModel to start the run, and then draws whatever testState holds. A local one-second
 * ticker measures the run, and the seconds since the current question appeared are sent with every
 * answer or skip. The Previous and Next buttons go through moveTo, so the tutor chat is wiped
 * between questions. When testState reports completion, the screen replaces itself with the result
 * route.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.textMuted
import kotlinx.coroutines.delay

/**
 * A practice run, one question at a time: the route's setId, and chapterId for a chapter run.
 * Answering shows the verdict and the AI tutor; moving past the last question completes the
 * attempt and opens its result in place of the run.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PracticeActiveScreen(navController: NavController, viewModel: PracticeViewModel = hiltViewModel()) {
    // The entry is remembered so the arguments always come from the entry this screen was first
    // composed in, not from whichever entry is current later.
    val entry = remember { navController.currentBackStackEntry }
    // Bundle.getInt gives 0 for a missing key, so a route without setId starts set 0.
    val setId = entry?.arguments?.getInt("setId") ?: 0
    // The route's chapterId defaults to 0, which stands for the whole set.
    val chapterId = entry?.arguments?.getInt("chapterId")?.takeIf { it != 0 }
    // The State object is kept, not just its value, because the chat content receives it and reads
    // the latest state itself.
    val stateDelegate = viewModel.testState.collectAsState()
    val state = stateDelegate.value
    // Shared with the chat content, which writes each edit into it, and cleared by moveTo.
    val chatInput = remember { mutableStateOf("") }
    // The language choice outlives question changes. A question without Hindi text falls back to
    // English where the question text is drawn.
    var hindi by remember { mutableStateOf(false) }
    var elapsed by remember { mutableIntStateOf(0) }
    // The value of elapsed when the current question appeared. elapsed minus this is the time
    // spent on the question, e.g. 125 − 110 sends 15 seconds.
    var questionStart by remember { mutableIntStateOf(0) }

    // Restarts the run only when the route arguments change, not on every recomposition.
    LaunchedEffect(setId, chapterId) { viewModel.startPractice(setId, chapterId) }
    // A resumed attempt counts on from the time already spent on it.
    LaunchedEffect(state.attemptId) {
        // questionStart starts at the resumed total, so the first answer counts only the time
        // spent since this screen opened.
        elapsed = state.initialElapsedSeconds
        questionStart = elapsed
        // state here is the value captured when this effect started, so the loop never sees a
        // later state. It ends only when the effect is cancelled by a new attemptId or by leaving
        // composition, and it never runs while attemptId is null.
        while (state.attemptId != null) { delay(1000); elapsed++ }
    }
    // Resets the per-question start every time currentIndex changes.
    LaunchedEffect(state.currentIndex) { questionStart = elapsed }
    LaunchedEffect(state.isComplete) {
        // The effect also runs with isComplete false, hence the check. Popping up to this screen's
        // own destination, inclusive, removes the run from the back stack, so Back from the result
        // cannot reach a finished run.
        if (state.isComplete) navController.navigate("practice/result/${state.attemptId}") {
            entry?.destination?.id?.let { popUpTo(it) { inclusive = true } }
        }
    }
    // Null while loading, after an error, or when the index is outside the list. Every null case
    // hides the bottom bar and the question body.
    val question = state.questions.getOrNull(state.currentIndex)
    // Runs the view model's move, then clears the tutor messages and the typed follow-up, so a
    // conversation never carries over to another question.
    val moveTo = { move: () -> Unit -> move(); viewModel.clearChatMessages(); chatInput.value = "" }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(state.topicName, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                        // An elapsed time of 125 seconds shows as "2:05". Minutes are not wrapped
                        // into hours.
                        if (question != null) Text(
                            stringResource(R.string.question_format, state.currentIndex + 1, state.questions.size) +
                                " · %d:%02d".format(elapsed / 60, elapsed % 60),
                            fontSize = 12.sp, color = textMuted
                        )
                    }
                },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = PracticeTestScreenParts.exitIcon) },
                actions = {
                    if (question?.questionTextHi != null) TextButton(onClick = { hindi = !hindi }) { Text(if (hindi) "English" else "हिन्दी") }
                }
            )
        },
        bottomBar = {
            if (question != null) Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                // Disabled on the first question, so prevQuestion is never called from index 0.
                OutlinedButton(
                    onClick = { moveTo(viewModel::prevQuestion) },
                    enabled = state.currentIndex > 0,
                    content = PracticeTestScreenParts.previousIcon
                )
                // Before an answer the right-hand button skips. After it, the button moves on.
                if (state.isAnswered) {
                    Button(onClick = { moveTo(viewModel::nextQuestion) }) {
                        // On the last index the label reads Finish, but nextQuestion is still the
                        // call.
                        Text(if (state.currentIndex == state.questions.size - 1) "Finish" else stringResource(R.string.next))
                    }
                } else {
                    // Disabled while a submission is in flight, so a skip cannot overlap a pending
                    // answer.
                    OutlinedButton(
                        onClick = { viewModel.skipQuestion(elapsed - questionStart) },
                        enabled = !state.isSubmitting,
                        content = PracticeTestScreenParts.skipLabel
                    )
                }
            }
        }
    ) { padding ->
        when {
            // Loading is checked first, so the spinner wins even over an error.
            state.isLoading -> Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            question == null -> Column(modifier = Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
                // Shows empty text when error is null.
                Text(state.error ?: "", modifier = Modifier.padding(16.dp))
                // Retry repeats the same start call as the first launch.
                Button(onClick = { viewModel.startPractice(setId, chapterId) }, content = PracticeTestScreenParts.retryLabel)
            }
            else -> Column(modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(
                    if (hindi) question.questionTextHi ?: question.questionText else question.questionText,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Options with null text are skipped, so a question with only A and B shows two
                // rows.
                listOf("A" to question.optionA, "B" to question.optionB, "C" to question.optionC, "D" to question.optionD)
                    .forEach { (key, text) ->
                        if (text == null) return@forEach
                        // Example: the user chose B and the correct option is C. C turns green, B
                        // turns red, and A and D stay grey. A correct pick matches the
                        // correctOption branch first, so it shows green.
                        val color = when {
                            !state.isAnswered -> Color(0xFFE2E8F0)
                            key == state.correctOption -> accentGreen
                            key == state.selectedAnswer -> accentRed
                            else -> Color(0xFFE2E8F0)
                        }
                        Surface(
                            shape = RoundedCornerShape(12.dp),
                            border = BorderStroke(2.dp, color),
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                                .clickable(enabled = !state.isAnswered && !state.isSubmitting) {
                                    // Clicking is disabled once the question is answered or while
                                    // a submission is pending, so each question gets at most one
                                    // submitAnswer from here.
                                    viewModel.submitAnswer(key, elapsed - questionStart)
                                }
                        ) {
                            Text("$key.  $text", modifier = Modifier.padding(14.dp))
                        }
                    }
                // Shows, under the options, an error that arrives while a question is on screen.
                state.error?.let { Text(it, color = accentRed, modifier = Modifier.padding(top = 8.dp)) }
                if (state.isAnswered) {
                    Spacer(modifier = Modifier.height(12.dp))
                    // An isCorrect of null counts as incorrect here.
                    Text(
                        if (state.isCorrect == true) "Correct!" else "Incorrect. ${stringResource(R.string.correct_answer)}: ${state.correctOption}",
                        color = if (state.isCorrect == true) accentGreen else accentRed,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Card(modifier = Modifier.fillMaxWidth()) {
                        // The chat gets the state holder, the input state and the question, so it
                        // can send follow-ups without going through this screen.
                        PracticeTestScreenChatInputContent(stateDelegate, chatInput, viewModel, question)
                    }
                }
            }
        }
    }
}
