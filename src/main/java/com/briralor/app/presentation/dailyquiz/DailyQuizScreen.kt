/*
 * Shows DailyQuizViewModel's state under a two-tab row; while loading or an error applies, a
 * spinner or error view replaces both tabs. The quizzes tab fills a LazyColumn through
 * dailyQuizzesItems and the history tab through dailyQuizHistoryItems. Both helpers take the
 * list's LazyListScope and append rows to it, so any lazy list can use them. Quiz cards send the
 * quiz's testId to onNavigateToTest through the click classes. History cards hand their entry and
 * onNavigateToResult to DailyQuizHistoryViewClick.
 */
package com.briralor.app.presentation.dailyquiz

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.data.model.DailyQuiz
import com.briralor.app.data.model.DailyQuizHistory
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Daily quiz screen: a quizzes tab (today's and past quizzes) and a history tab. Starting a quiz
 * opens its test, a history entry opens its result.
 */
@Composable
fun DailyQuizScreen(
    modifier: Modifier = Modifier,
    onNavigateToTest: (Int) -> Unit = {},
    onNavigateToResult: (Int) -> Unit = {},
    viewModel: DailyQuizViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // The tab lives only in remember, so it starts on quizzes and returns there after the screen
    // leaves composition or is recreated.
    val selectedTab = remember { mutableIntStateOf(0) }
    // Index 0 is quizzes and 1 is history, which is what the tab check below relies on.
    val tabs = listOf(stringResource(R.string.tab_quizzes), stringResource(R.string.tab_history))

    Column(modifier = modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = selectedTab.intValue) {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTab.intValue == index,
                    onClick = DailyQuizTabSelect(index, selectedTab),
                    text = { DailyQuizTabTitle(title, index, selectedTab)() }
                )
            }
        }
        when {
            // Loading and error sit outside the tab check, so they cover whichever tab is selected
            // while the tab row above stays usable.
            uiState.isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            uiState.error != null -> Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // uiState is a delegated local, so uiState.error cannot be smart-cast after the
                // null check, and the ?: is there for the compiler.
                Text(uiState.error ?: "", color = textMuted)
                Button(onClick = { viewModel.retry() }) { Text(stringResource(R.string.retry)) }
            }
            else -> LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (selectedTab.intValue == 0) {
                    // The message shows only when both lists are empty; the call below still runs
                    // and appends its trailing item.
                    if (uiState.todayQuizzes.isEmpty() && uiState.pastQuizzes.isEmpty()) {
                        item { Text(stringResource(R.string.no_quizzes_available), color = textMuted) }
                    }
                    dailyQuizzesItems(this, uiState.todayQuizzes, uiState.pastQuizzes, onNavigateToTest) {}
                } else {
                    // The history tab has no empty message, so with no history it stays blank.
                    dailyQuizHistoryItems(this, uiState.history, onNavigateToResult)
                }
            }
        }
    }
}

/**
 * Appends today's quizzes, then past ones, then extraContent to the caller's list. A quiz card
 * opens the quiz's test.
 */
fun dailyQuizzesItems(
    lazyListScope: LazyListScope,
    todayQuizzes: List<DailyQuiz>,
    pastQuizzes: List<DailyQuiz>,
    onTestClick: (Int) -> Unit,
    extraContent: @Composable () -> Unit
) {
    // Each section, heading included, appears only when its list has quizzes.
    if (todayQuizzes.isNotEmpty()) {
        lazyListScope.item { QuizSectionTitle(stringResource(R.string.todays_challenge)) }
        lazyListScope.items(
            count = todayQuizzes.size,
            key = DailyQuizzesTodayItemKeyAt({ it.id }, todayQuizzes),
            contentType = DailyQuizzesTodayItemType
        ) { index ->
            val quiz = todayQuizzes[index]
            DailyQuizCard(quiz, isToday = true, onClick = DailyQuizzesTodayItemClick(onTestClick, quiz))
        }
    }
    if (pastQuizzes.isNotEmpty()) {
        lazyListScope.item { QuizSectionTitle(stringResource(R.string.past_quizzes)) }
        lazyListScope.items(
            count = pastQuizzes.size,
            key = DailyQuizzesPastItemKeyAt({ it.id }, pastQuizzes),
            contentType = DailyQuizzesPastItemType
        ) { index ->
            val quiz = pastQuizzes[index]
            DailyQuizCard(quiz, isToday = false, onClick = DailyQuizzesPastItemClick(onTestClick, quiz))
        }
    }
    // Always appended last, even when both lists are empty.
    lazyListScope.item { extraContent() }
}

/** Appends one card per attempted quiz; its button opens the attempt's result. */
fun dailyQuizHistoryItems(
    lazyListScope: LazyListScope,
    historyItems: List<DailyQuizHistory>,
    onViewResult: (Int) -> Unit
) {
    // Rows are keyed by userTestId, so each attempt id must appear once in the list.
    lazyListScope.items(
        count = historyItems.size,
        key = DailyQuizHistoryItemKeyAt({ it.userTestId }, historyItems),
        contentType = DailyQuizHistoryItemType
    ) { index ->
        val item = historyItems[index]
        // The card and its View result button share this one action.
        val onClick = DailyQuizHistoryViewClick(onViewResult, item)
        Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    CategoryBadge { HistoryCategoryLabel(item)() }
                    Text(item.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    // An entry without a quiz date shows an empty line.
                    Text(item.quizDate ?: "", color = textMuted, style = MaterialTheme.typography.bodySmall)
                    TextButton(onClick = onClick) { Text(stringResource(R.string.view_result)) }
                }
                HistoryPercentageLabel(item)()
            }
        }
    }
}

@Composable
private fun QuizSectionTitle(title: String) {
    Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
}

@Composable
private fun CategoryBadge(label: @Composable () -> Unit) {
    // Every category badge uses the same fixed fill at 10% opacity.
    Surface(shape = RoundedCornerShape(6.dp), color = Color(0xFF9333EA).copy(alpha = 0.1f), content = label)
}

@Composable
private fun DailyQuizCard(quiz: DailyQuiz, isToday: Boolean, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            CategoryBadge { DailyQuizCategoryLabel(quiz)() }
            Spacer(Modifier.height(8.dp))
            Text(quiz.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            // The format gets the question count first and the minutes second.
            Text(
                stringResource(R.string.questions_time_format_compact, quiz.totalQuestions, quiz.durationMinutes),
                color = textMuted,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(8.dp))
            // The button repeats the card's click, and isToday picks its label.
            Button(onClick = onClick) { DailyQuizCardAction(isToday)(this) }
        }
    }
}
