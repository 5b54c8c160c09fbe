/*
 * Shows one exam's practice sets in a Mathematics section and a Reasoning section, then the user's
 * recent attempts on those sets. The route's examId drives PracticeViewModel.loadExamSets, and the
 * screen renders examSetsState: a spinner while loading, an error with a retry button when no sets
 * came back, and otherwise the list. Tapping a set, a chapter or an attempt navigates to its test
 * or result route. Set rows get their content, keys and content types from SetsListItemContent,
 * SetsListItemKey and SetsListContentType.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.data.model.PracticeHistoryItem
import com.briralor.app.data.model.PracticeSet
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.theme.textMuted

/**
 * An exam's practice sets by subject, with their chapters, and the user's practice history for
 * them. The exam id is the route's examId.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExamDetailScreen(navController: NavController, viewModel: PracticeViewModel = hiltViewModel()) {
    // Bundle.getInt gives 0 when examId is missing, and remember reads it only once.
    val examId = remember { navController.currentBackStackEntry?.arguments?.getInt("examId") ?: 0 }
    val state by viewModel.examSetsState.collectAsState()
    // Loads once per examId; the retry button calls the same load.
    LaunchedEffect(examId) { viewModel.loadExamSets(examId) }

    // These callbacks are remembered so the same instances are passed on every recomposition.
    val onUpgrade = remember { { navController.navigate(Screen.Subscription.route) } }
    val onToggleChapters = remember { ToggleChaptersHandler(viewModel) }
    val onSetClick = remember { { setId: Int -> navController.navigate("practice/test/$setId") } }
    // The chapter variant adds chapterId as a query argument to the set's test route.
    val onChapterClick = remember { { setId: Int, chapterId: Int -> navController.navigate("practice/test/$setId?chapterId=$chapterId") } }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.exam?.name ?: stringResource(R.string.practice)) },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.back)) } }
            )
        }
    ) { padding ->
        val sets = state.sets
        // Loading wins. sets == null means no data, so a failure shows its error, or empty text
        // when error is null, with a retry button.
        when {
            state.isLoading -> Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            sets == null -> Column(modifier = Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(state.error ?: "", modifier = Modifier.padding(16.dp))
                Button(onClick = { viewModel.loadExamSets(examId) }) { PracticeScreenParts.retryText() }
            }
            else -> LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // A local helper, so both sections share one layout; an empty list adds neither a
                // header nor rows.
                fun section(title: String, list: List<PracticeSet>) {
                    if (list.isEmpty()) return
                    item { Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp)) }
                    val content = SetsListItemContent(list, state, onUpgrade, onToggleChapters, onSetClick, onChapterClick)
                    // Keys come from each set's id, looked up by item index; LazyColumn requires
                    // them to be unique across the whole list.
                    @Suppress("UNCHECKED_CAST")
                    items(
                        count = list.size,
                        key = SetsListItemKey(list) { (it as PracticeSet).id } as (Int) -> Any,
                        contentType = SetsListContentType(list, SetsListNullContentType)
                    ) { content(this, it) }
                }
                section("Mathematics", sets.mathematics)
                section("Reasoning", sets.reasoning)
                // History is narrowed to attempts on the sets shown here, so attempts on other
                // sets are hidden.
                val setIds = (sets.mathematics + sets.reasoning).map { it.id }
                // Tapping an attempt opens its result by the attempt's id, not the set's id.
                history(state.history.filter { it.setId in setIds }) { navController.navigate("practice/result/$it") }
            }
        }
    }
}

/**
 * Adds the recent-attempts header and one row per attempt, or nothing at all when the list is
 * empty.
 */
private fun LazyListScope.history(history: List<PracticeHistoryItem>, onClick: (Int) -> Unit) {
    if (history.isEmpty()) return
    item { Text("Recent attempts", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp)) }
    items(history) { item ->
        Row(modifier = Modifier.fillMaxWidth().clickable { onClick(item.id) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
            Text(item.topicName, modifier = Modifier.weight(1f))
            // Shows correct/total and the percentage with its fraction dropped, so 7 of 10 at 70.0
            // reads "7/10 · 70%" and 66.7 reads 66%.
            Text("${item.correctCount}/${item.totalQuestions} · ${item.scorePercentage.toInt()}%", fontSize = 13.sp, color = textMuted)
        }
    }
}
