/*
 * Builds the dashboard from DashboardViewModel by collecting the main ui state plus one flow per
 * section. uiState.data decides the mode. While it is null the screen is only a spinner, or an
 * error with retry. Once it exists, each section renders from its own flow and is skipped when its
 * value is null or empty. The screen only draws and forwards taps; navigation goes out through the
 * callbacks, and refresh is the only ViewModel call made here.
 */
package com.briralor.app.presentation.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Dashboard: banners, quick actions, stats, the daily streak, continue learning, recent tests,
 * live tests and recommended series. Until the first load answers it shows progress, and a first
 * load that fails shows its error with a retry.
 */
@Composable
fun DashboardScreen(
    viewModel: DashboardViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
    onNavigateToMyTests: () -> Unit = {},
    onTestClick: (Int) -> Unit = {},
    onStartTest: (Int) -> Unit = {},
    onDailyQuiz: () -> Unit = {},
    onTestSeries: () -> Unit = {},
    onSeriesClick: (Int) -> Unit = {},
    onLiveTests: () -> Unit = {},
    onStudy: () -> Unit = {},
    onNavigateToPractice: () -> Unit = {},
    onMockTests: () -> Unit = {},
    onNavigateToNews: () -> Unit = {},
    onNavigateToAdmitCards: () -> Unit = {},
    onNavigateToGk: () -> Unit = {},
    onViewResult: (Int) -> Unit = {},
    onNavigateToAiTutor: () -> Unit = {},
    onNavigateToCustomTest: () -> Unit = {},
    onBannerClick: (String) -> Unit = {},
    onNavigateToSubscription: () -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsState()
    val banners by viewModel.banners.collectAsState()
    val stats by viewModel.stats.collectAsState()
    val streak by viewModel.dailyStreak.collectAsState()
    val continueLearning by viewModel.continueLearning.collectAsState()
    val recentTests by viewModel.recentTests.collectAsState()
    val liveTests by viewModel.liveTests.collectAsState()
    // Kept as the State object rather than a delegated value, because RecommendedSeriesItem is
    // handed the State itself; here its list is read through .value.
    val recommendedSeries = viewModel.recommendedSeries.collectAsState()

    // Only a missing data value gates the screen, so after the first success isLoading and error
    // no longer hide the sections.
    if (uiState.data == null) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // isLoading picks spinner or error, and a finished load with neither data nor a
            // message shows the generic error text.
            if (uiState.isLoading) {
                CircularProgressIndicator()
            } else {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(uiState.error ?: stringResource(R.string.error_occurred), color = textMuted)
                    Button(onClick = { viewModel.refresh() }) { Text(stringResource(R.string.retry)) }
                }
            }
        }
        return
    }

    // The order sets the grid: twelve actions in rows of three give four full rows, read left to
    // right.
    val quickActions = listOf(
        stringResource(R.string.attempted_tests_title) to onNavigateToMyTests,
        stringResource(R.string.quick_link_daily_quiz) to onDailyQuiz,
        stringResource(R.string.quick_link_test_series) to onTestSeries,
        stringResource(R.string.quick_link_live_tests) to onLiveTests,
        stringResource(R.string.quick_link_study_zone) to onStudy,
        stringResource(R.string.quick_link_practice) to onNavigateToPractice,
        "Mock Tests" to onMockTests,
        stringResource(R.string.quick_link_news) to onNavigateToNews,
        "Admit Cards" to onNavigateToAdmitCards,
        "GK Capsule" to onNavigateToGk,
        "AI Tutor" to onNavigateToAiTutor,
        "Custom Test" to onNavigateToCustomTest,
    )

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item { BannerCarousel(banners, onBannerClick, onNavigateToSubscription) }
        item { SectionTitle(stringResource(R.string.quick_actions)) }
        // Chips in a row share equal weight, so a short last row stretches; with thirteen actions,
        // the fifth row's single chip would span the full width.
        items(quickActions.chunked(3)) { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { (label, onClick) ->
                    AssistChip(onClick = onClick, label = { Text(label, maxLines = 1) }, modifier = Modifier.weight(1f))
                }
            }
        }
        // When stats or streak is null, its whole item is dropped rather than shown as zeros.
        stats?.let { s ->
            item {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    StatItem(s.testsCompleted.toString(), stringResource(R.string.tests_count_suffix))
                    // averageScore is shown as given with a percent sign, and no rounding happens
                    // here.
                    StatItem("${s.averageScore}%", stringResource(R.string.avg_score))
                    StatItem(s.points.toString(), stringResource(R.string.points))
                }
            }
        }
        streak?.let { st ->
            item {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(
                            "${stringResource(R.string.day_streak)}: ${stringResource(R.string.streak_days_count, st.currentStreak)}",
                            fontWeight = FontWeight.Bold
                        )
                        // Each task shows a tick when completed or a bullet otherwise, followed by
                        // its progress, such as 2/5.
                        st.tasks.forEach { task ->
                            Text("${if (task.isCompleted) "✓" else "•"} ${task.title} (${task.completed}/${task.target})")
                        }
                    }
                }
            }
        }
        continueLearning?.let { item { ContinueLearningItem(it, onSeriesClick, onStudy) } }
        if (recentTests.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.recent)) }
            // The recent_ and live_ prefixes keep the two sections' keys distinct in one list,
            // even when a userTestId equals a live test's id.
            items(recentTests, key = { "recent_${it.userTestId}" }) { test ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(test.title, modifier = Modifier.weight(1f))
                    Text("${test.scorePercentage}%", fontWeight = FontWeight.Bold)
                    TextButton(onClick = { onViewResult(test.userTestId) }) { Text(stringResource(R.string.view_result)) }
                }
            }
        }
        if (liveTests.isNotEmpty()) {
            item { LiveTestsHeaderItem(onLiveTests) }
            items(liveTests, key = { "live_${it.id}" }) { test ->
                Card(onClick = LiveTestClick(onTestClick, test), modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(
                            stringResource(if (test.isLive) R.string.live_now_badge else R.string.upcoming_badge),
                            color = accentRed,
                            style = MaterialTheme.typography.labelSmall
                        )
                        Text(test.title, fontWeight = FontWeight.Bold)
                        Text(test.startTime, color = textMuted, style = MaterialTheme.typography.bodySmall)
                        // Only a live test that is not completed gets a start button, so upcoming
                        // and finished tests show none.
                        if (test.isLive && !test.isCompleted) {
                            Button(onClick = { onStartTest(test.testId) }) { Text(stringResource(R.string.start_test)) }
                        }
                    }
                }
            }
        }
        // The header and the series row are added only when the recommended list has entries.
        if (recommendedSeries.value.isNotEmpty()) {
            item { RecommendedSeriesHeaderItem(onTestSeries) }
            item { RecommendedSeriesItem(recommendedSeries, onSeriesClick) }
        }
    }
}

/**
 * A centred value above a muted label, used for the three stats.
 */
@Composable
private fun StatItem(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text(label, color = textMuted, style = MaterialTheme.typography.bodySmall)
    }
}
