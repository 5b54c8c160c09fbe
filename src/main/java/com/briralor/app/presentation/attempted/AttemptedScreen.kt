/*
 * Shows the user's attempted tests as one scrolling list: a header with search and notification
 * actions, four stat cards, a row of filter chips, then the attempts that the view model's current
 * filter leaves. All data comes from AttemptedViewModel's state flows, which are collected here so
 * each change recomposes the list. Picking a chip calls setFilter, and the filtered list follows.
 * Attempt rows report nullable ids through the screen's callbacks, which drop a null id instead of
 * navigating; AttemptedTestsScreen only maps those callbacks to navigation routes.
 */
package com.briralor.app.presentation.attempted

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted

/** The attempted tab as its own destination. */
@Composable
fun AttemptedTestsScreen(
    navController: NavController,
    viewModel: AttemptedViewModel = hiltViewModel()
) = AttemptedScreen(
    onTestClick = { id, lang -> navController.navigate(Screen.TestResult.createRoute(id, lang)) },
    onResumeTest = { navController.navigate(Screen.TestTaking.createRoute(it)) },
    onGoToTest = { navController.navigate(Screen.TestDetail.createRoute(it)) },
    onNavigateToSearch = { navController.navigate(Screen.Search.route) },
    onNavigateToNotifications = { navController.navigate(Screen.Notification.route) },
    viewModel = viewModel
)

/**
 * The user's attempts with their stats and filters. A done attempt opens its result or is retaken
 * from the test's detail; an unfinished one resumes.
 */
@Composable
fun AttemptedScreen(
    modifier: Modifier = Modifier,
    onTestClick: (Int, String) -> Unit,
    onResumeTest: (Int) -> Unit,
    onGoToTest: (Int) -> Unit,
    onNavigateToSearch: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    viewModel: AttemptedViewModel = hiltViewModel()
) {
    // tests feeds only the exam-name chips below; the rows themselves come from filtered.
    val tests by viewModel.tests.collectAsState()
    val filtered by viewModel.filteredTests.collectAsState()
    // selectedFilter stays a State holder rather than a delegated value, because the chips read
    // its value while the empty-state item is handed the holder itself.
    val selectedFilter = viewModel.selectedFilter.collectAsState()
    val stats by viewModel.stats.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    // The four fixed filters come first, then one chip per distinct non-empty exam name in
    // first-seen order, with the name used as both id and label. For example, exam names SSC,
    // empty, SSC and Bank add the chips SSC and Bank.
    val options = listOf(
        FilterOption("all", stringResource(R.string.all), Icons.AutoMirrored.Filled.List),
        FilterOption("completed", stringResource(R.string.completed), Icons.Default.CheckCircle),
        FilterOption("passed", "Passed", Icons.Default.TrendingUp),
        FilterOption("failed", stringResource(R.string.failed), Icons.Default.TrendingDown)
    ) + tests.map { it.examName }.filter { it.isNotEmpty() }.distinct().map { FilterOption(it, it, Icons.Default.School) }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.attempted_tests_title),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
                IconButton(onClick = onNavigateToSearch) { Icon(Icons.Default.Search, contentDescription = "Search") }
                IconButton(onClick = onNavigateToNotifications) { Icon(Icons.Default.Notifications, contentDescription = "Notifications") }
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each card takes weight 1f, so the four share the row width equally. Average and
                // highest are printed as given with a percent sign, so averageScore 72 shows as
                // "72%".
                listOf(
                    stringResource(R.string.attempts) to "${stats.totalAttempted}",
                    stringResource(R.string.completed) to "${stats.completed}",
                    stringResource(R.string.avg_score) to "${stats.averageScore}%",
                    "Highest" to "${stats.highestScore}%"
                ).forEach { (label, value) ->
                    Card(Modifier.weight(1f)) {
                        Column(Modifier.fillMaxWidth().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = primaryBlue)
                            Text(label, style = MaterialTheme.typography.labelSmall, color = textMuted, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
        }
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each chip gets the whole options list and its own index, plus the current filter
                // id and setFilter, so chip taps go straight to the view model.
                items(options.size) { FilterChipItem(options, selectedFilter.value, viewModel::setFilter)(this, it) }
            }
        }
        // The loading indicator and the error line are independent, so both can show at once. The
        // empty state waits until loading ends, so a load still in progress is not reported as
        // having no tests.
        if (isLoading) item { CircularProgressIndicator() }
        error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
        if (!isLoading && filtered.isEmpty()) item { EmptyStateItem(selectedFilter)(this) }
        // Rows are keyed by attempt id, so Compose keeps each row's state when the filter reorders
        // or removes items; ids must be unique within filtered, because lazy lists reject
        // duplicate keys. Each callback does nothing when it receives a null id.
        items(filtered.size, { filtered[it].id }) { index ->
            AttemptedItemContent(
                filtered,
                onViewResult = { id, lang -> id?.let { onTestClick(it, lang) } },
                onResume = { it?.let(onResumeTest) },
                onRetake = { it?.let(onGoToTest) }
            )(this, index)
        }
    }
}

/**
 * A card for one attempt. Only status "completed" shows the score line and a View result button.
 * "pending" and "in_progress" label the second button Resume and any other status labels it
 * Retake, but both call the same onRetakeOrResume.
 */
@Composable
internal fun AttemptedTestCard(test: AttemptedTestUi, onViewResult: () -> Unit, onRetakeOrResume: () -> Unit) {
    val isCompleted = test.status == "completed"
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (test.examName.isNotEmpty()) {
                    Box(Modifier.background(primaryBlue.copy(alpha = 0.1f), RoundedCornerShape(4.dp))) { ExamNameLabel(test) }
                }
                // The pass flag is percentage >= 50, so 50 passes and 49 does not; it is computed
                // even for attempts that are not completed.
                AttemptedStatusRow(isCompleted, test.percentage >= 50, test.status == "pending")
            }
            Text(test.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            if (isCompleted) {
                // totalMarks and percentage are shown as given, not recomputed from score, for
                // example "36 / 50 • 72%".
                Text("${test.score} / ${test.totalMarks} • ${test.percentage}%", fontWeight = FontWeight.SemiBold)
            }
            // completedAt is printed verbatim, and the line is left out when it is null.
            test.completedAt?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = textMuted) }
            Row {
                if (isCompleted) TextButton(onClick = onViewResult) { Text(stringResource(R.string.view_result)) }
                TextButton(onClick = onRetakeOrResume) {
                    Text(stringResource(if (test.status == "pending" || test.status == "in_progress") R.string.resume else R.string.retake))
                }
            }
        }
    }
}

/**
 * Only the "all" filter gets the no-attempts message; any other filter, including an exam-name
 * chip, says that nothing was found.
 */
@Composable
internal fun EmptyState(selectedFilter: String) {
    Text(
        stringResource(if (selectedFilter == "all") R.string.no_tests_attempted else R.string.no_tests_found),
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        color = textMuted,
        textAlign = TextAlign.Center
    )
}
