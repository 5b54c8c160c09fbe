/*
 * Shows the outcome of one attempt. It reads userTestId from the back-stack arguments, asks
 * TestsViewModel for the result, and then shows one of four things: a spinner, an error with
 * retry, a pending notice, or a tab row above the selected tab's content. The score tab renders
 * from the loaded result. The other three tabs each render their own view-model state and get a
 * load action that serves as their retry. CenteredMessage is the shared icon, message and actions
 * layout used for every error, empty and pending case here.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.data.model.TestResultResponse
import com.briralor.app.navigation.Screen

/**
 * A submitted attempt: its score, then the AI Predictor, Leaderboard and Solutions tabs, each
 * loaded when first opened. A live test's result waits for the live window to close.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TestResultScreen(navController: NavController, viewModel: TestsViewModel = hiltViewModel()) {
    // Gives 0 when there are no arguments, and loadTestResult then receives 0.
    val userTestId = navController.destinationArgs()?.getInt("userTestId") ?: 0
    // The result state is read as a plain value. The three tab states stay as State objects,
    // passed whole to TestResultTabs and read with .value by the tab contents.
    val state = viewModel.testResultState.collectAsState().value
    val solutionsState = viewModel.solutionsState.collectAsState()
    val leaderboardState = viewModel.leaderboardState.collectAsState()
    val aiPredictionState = viewModel.aiPredictionState.collectAsState()
    // Offers every ResultTab entry, in declaration order. The list is built once.
    val availableTabs = remember { ResultTab.entries.toList() }
    // Starts on SCORE. remember keeps the chosen tab across recompositions.
    val selectedTab = remember { mutableStateOf(ResultTab.SCORE) }
    // Runs again only when userTestId changes.
    LaunchedEffect(userTestId) { viewModel.loadTestResult(userTestId) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = TestResultScreenParts.title,
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = TestResultScreenParts.backIcon) }
            )
        }
    ) { padding ->
        val result = state.result
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Loading is checked first, so a reload over an existing result shows the spinner
            // instead of the old result.
            when {
                state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                // When there is no result, shows the error (blank if there is none), a retry that
                // calls loadTestResult again, and a button that pops back.
                result == null -> CenteredMessage(TestResultScreenParts.errorIcon, state.error ?: "") {
                    Button(onClick = { viewModel.loadTestResult(userTestId) }, content = TestResultScreenParts.resultRetryLabel)
                    OutlinedButton(onClick = { navController.popBackStack() }, content = TestResultScreenParts.goBackLabel)
                }
                // A pending result shows the server's statusMessage when present and the generic
                // pending text otherwise. The dashboard button clears everything above the
                // existing Dashboard entry before navigating there.
                result.resultPending -> CenteredMessage(TestResultScreenParts.resultPendingIcon, result.statusMessage ?: stringResource(R.string.score_pending)) {
                    Button(onClick = { viewModel.loadTestResult(userTestId) }, content = TestResultScreenParts.refreshResultLabel)
                    OutlinedButton(
                        onClick = { navController.navigate(Screen.Dashboard.route) { popUpTo(Screen.Dashboard.route) } },
                        content = TestResultScreenParts.backToDashboardLabel
                    )
                }
                else -> {
                    // The selected tab's position in availableTabs. availableTabs holds every
                    // entry, so indexOf never returns -1.
                    ScrollableTabRow(selectedTabIndex = availableTabs.indexOf(selectedTab.value), edgePadding = 0.dp) {
                        // The trailing () invokes, inside the tab row, the composable that
                        // TestResultTabs returns.
                        TestResultTabs(availableTabs, selectedTab, viewModel, userTestId, solutionsState, leaderboardState, aiPredictionState)()
                    }
                    // A when on an enum subject must cover every entry, so a new ResultTab needs a
                    // branch here.
                    when (selectedTab.value) {
                        ResultTab.SCORE -> ScoreContent(result)
                        // Each non-score tab gets an action object bound to the view model and
                        // userTestId, and uses it as its retry callback.
                        ResultTab.AI_PREDICTOR -> AIPredictionContent(aiPredictionState.value, LoadAiPredictionAction(viewModel, userTestId))
                        ResultTab.LEADERBOARD -> LeaderboardContent(leaderboardState.value, LoadLeaderboardAction(viewModel, userTestId))
                        ResultTab.SOLUTIONS -> SolutionsContent(solutionsState.value, LoadSolutionsAction(viewModel, userTestId))
                    }
                }
            }
        }
    }
}

/**
 * Stacks the icon, the centred message and the actions in the middle of the screen, 12 dp apart
 * and centred vertically as a group. actions defaults to nothing, as used for the empty-state
 * messages.
 */
@Composable
internal fun CenteredMessage(icon: @Composable () -> Unit, message: String, actions: @Composable () -> Unit = {}) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()
        Text(message, textAlign = TextAlign.Center)
        actions()
    }
}

/**
 * Renders the score tab. It returns early and draws nothing when testResult is null. A null test
 * only drops the title and the total.
 */
@Composable
private fun ScoreContent(response: TestResultResponse) {
    val result = response.testResult ?: return
    val test = response.test
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        test?.title?.let { Text(it, fontWeight = FontWeight.Bold, fontSize = 18.sp, textAlign = TextAlign.Center) }
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.your_score), color = Color.Gray)
        // Adds the " / total" suffix only for a positive total. Score 12.5 with totalMarks 50
        // shows "12.5 / 50", while a zero or missing total shows just "12.5".
        val total = test?.totalMarks?.takeIf { it > 0f }?.let { " / " + formatMarks(it) } ?: ""
        Text(formatMarks(result.score) + total, fontSize = 32.sp, fontWeight = FontWeight.Bold, color = TestPrimary)
        Text(formatMarks(result.percentage) + "%", fontSize = 18.sp)
        Spacer(Modifier.height(16.dp))
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ScoreRow(stringResource(R.string.correct), result.correct.toString(), TestSuccess)
                ScoreRow(stringResource(R.string.wrong), result.wrong.toString(), TestDanger)
                ScoreRow(stringResource(R.string.unanswered), result.unattempted.toString(), Color.Gray)
                // Formats timeTaken as m:ss, for example 125 as "2:05". Minutes are not capped, so
                // 3725 reads "62:05".
                ScoreRow(stringResource(R.string.time_taken), "%d:%02d".format(result.timeTaken / 60, result.timeTaken % 60), TestPrimary)
            }
        }
    }
}

/**
 * Puts the label at the start and the coloured bold value at the end of a full-width row. The AI
 * tab reuses it.
 */
@Composable
private fun ScoreRow(label: String, value: String, color: Color) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value, color = color, fontWeight = FontWeight.Bold)
    }
}

/**
 * Checks loading, then error, then a missing prediction, so an error hides any stale prediction.
 * With a prediction, the rank, percentile and summary each appear only when present.
 */
@Composable
private fun AIPredictionContent(state: AIPredictionUiState, onRetry: () -> Unit) {
    val prediction = state.prediction
    when {
        state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        state.error != null -> CenteredMessage(TestResultScreenParts.errorIcon, state.error) {
            Button(onClick = onRetry, content = TestResultScreenParts.aiPredictorRetryLabel)
        }
        // With no prediction and no error, shows the state's reason, or the generic not-available
        // text, next to the AI icon with no actions.
        prediction == null -> CenteredMessage(TestResultScreenParts.aiPredictionIcon, state.reason ?: stringResource(R.string.ai_not_available))
        else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            TestResultScreenParts.aiPredictionIcon()
            // Shows the rank with a leading "#", for example 42 as "#42".
            prediction.predictedRank?.let { ScoreRow(stringResource(R.string.ai_predicted_rank), "#$it", TestPurple) }
            prediction.percentile?.let { ScoreRow(stringResource(R.string.percentile), formatMarks(it), TestPurple) }
            prediction.summary?.let {
                Text(stringResource(R.string.ai_summary), fontWeight = FontWeight.Bold)
                Text(it)
            }
        }
    }
}

/** Rank card and ranking, shared by the Leaderboard tab and LeaderboardScreen. */
@Composable
internal fun LeaderboardContent(state: LeaderboardUiState, onRetry: () -> Unit) {
    // Uses the same loading, error and empty order as the other tabs. An empty entries list shows
    // the trophy with the no-leaderboard text.
    when {
        state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        state.error != null -> CenteredMessage(TestResultScreenParts.errorIcon, state.error) {
            Button(onClick = onRetry, content = TestResultScreenParts.leaderboardRetryLabel)
        }
        state.entries.isEmpty() -> CenteredMessage(TestResultScreenParts.trophyIcon, stringResource(R.string.no_leaderboard))
        else -> LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            item {
                Column(Modifier.fillMaxWidth().padding(bottom = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    TestResultScreenParts.trophyIcon()
                    Text(stringResource(R.string.your_rank) + ": #${state.userRank}", fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    Text(stringResource(R.string.participants) + ": ${state.totalParticipants}", color = Color.Gray)
                }
            }
            // Marks a row as the user's by comparing its rank with userRank, so every entry that
            // shares the user's rank is highlighted. The mapping runs each time the list content
            // is built.
            val entries = state.entries.map { LeaderboardEntryUi(it.rank, it.name, it.score, it.rank == state.userRank, null) }
            // No key is given, so rows are tracked by position.
            items(entries) { entry ->
                Row(
                    Modifier.fillMaxWidth()
                        .background(if (entry.isUser) TestPrimary.copy(alpha = 0.1f) else Color.Transparent)
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text("#${entry.rank}", fontWeight = FontWeight.Bold)
                    Text(entry.name, Modifier.weight(1f), fontWeight = if (entry.isUser) FontWeight.Bold else FontWeight.Normal)
                    // Prints the score with a "%" sign after formatMarks, for example 87.5 as
                    // "87.5%".
                    Text(formatMarks(entry.score) + "%", color = TestPrimary)
                }
            }
        }
    }
}

@Composable
private fun SolutionsContent(state: SolutionsUiState, onRetry: () -> Unit) {
    when {
        state.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        state.error != null -> CenteredMessage(TestResultScreenParts.errorIcon, state.error) {
            Button(onClick = onRetry, content = TestResultScreenParts.solutionsRetryLabel)
        }
        // An empty icon lambda gives the no-solutions message with no icon.
        state.solutions.isEmpty() -> CenteredMessage({}, stringResource(R.string.no_solutions))
        else -> LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keyed by questionId, which must be unique. The index only numbers the cards starting
            // from Q1.
            itemsIndexed(state.solutions, key = { _, it -> it.questionId }) { index, solution ->
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("Q${index + 1}. ${solution.question}", fontWeight = FontWeight.Medium)
                        solution.options.forEach { option ->
                            val color = when {
                                // Compares each option with the correct and chosen answers,
                                // ignoring case. The correct check comes first, so a right choice
                                // shows green and only a wrong choice shows red. For example,
                                // correct "B" and chosen "c" paint B green and C red.
                                option.key.equals(solution.correctAnswer, true) -> TestSuccess
                                option.key.equals(solution.userAnswer, true) -> TestDanger
                                else -> Color.Unspecified
                            }
                            Text("${option.key}. ${option.text}", color = color)
                        }
                        // Shows a null userAnswer as the unanswered text and a null correctAnswer
                        // as a dash.
                        Text(stringResource(R.string.your_answer) + ": " + (solution.userAnswer ?: stringResource(R.string.unanswered)))
                        Text(stringResource(R.string.correct_answer) + ": " + (solution.correctAnswer ?: "-"), color = TestSuccess)
                        solution.explanation?.takeIf { it.isNotBlank() }?.let {
                            Text(stringResource(R.string.explanation) + ": " + it, color = Color.Gray, fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}
