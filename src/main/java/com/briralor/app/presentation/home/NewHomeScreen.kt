/*
 * Renders the home screen as one scrolling list: NewHomeScreen collects state from three view
 * models, derives the header values (user name, active exam, streak and daily task progress), and
 * then emits a header, a tab row and the content for the selected tab. Loading and error states
 * replace the tab content but leave the header and tabs visible. The practice tab passes
 * HomeBottomQuickLinks to dailyQuizzesItems as extra content, and the history tab delegates to
 * dailyQuizHistoryItems. HomeBottomQuickLinks lays out three equal-width QuickLinkCard tiles.
 * Navigation leaves this screen only through the callbacks passed in, which default to no-ops.
 */
package com.briralor.app.presentation.home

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Quiz
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.dailyquiz.DailyQuizViewModel
import com.briralor.app.presentation.dailyquiz.dailyQuizHistoryItems
import com.briralor.app.presentation.dailyquiz.dailyQuizzesItems
import com.briralor.app.presentation.dashboard.DashboardViewModel
import com.briralor.app.presentation.main.ExamHeaderViewModel

/**
 * When the caller passes no view models, each one is resolved through Hilt with hiltViewModel().
 * Callers such as previews or tests can inject their own instead.
 */
@Composable
fun NewHomeScreen(
    modifier: Modifier = Modifier,
    onTestClick: (quizId: Int) -> Unit = {},
    onViewResult: (attemptId: Int) -> Unit = {},
    viewModel: DailyQuizViewModel = hiltViewModel(),
    dashboardViewModel: DashboardViewModel = hiltViewModel(),
    examHeaderViewModel: ExamHeaderViewModel = hiltViewModel(),
    onNavigateToTestSeries: () -> Unit = {},
    onNavigateToLiveTests: () -> Unit = {},
    onNavigateToPYQ: () -> Unit = {}
) {
    // Each collectAsState subscription triggers recomposition when its flow emits. dailyStreak may
    // be null, so the values derived from it below fall back to zero.
    val uiState by viewModel.uiState.collectAsState()
    val dashboardState by dashboardViewModel.uiState.collectAsState()
    val dailyStreak by dashboardViewModel.dailyStreak.collectAsState()
    val examHeaderState by examHeaderViewModel.uiState.collectAsState()
    // The tab index is kept with remember, so it survives recomposition but starts again at 0 when
    // this composable leaves and re-enters the composition.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    // The order of this list has to match the indices used by the when branches below: 0 is
    // practice, 1 is notes and 2 is history.
    val tabs = listOf(
        stringResource(R.string.tab_practice),
        stringResource(R.string.tab_notes),
        stringResource(R.string.tab_history)
    )

    // A null anywhere in the data, data, user, name chain falls back to the localized default
    // string.
    val userName = dashboardState.data?.data?.user?.name ?: stringResource(R.string.student_default)
    val selectedExamName = examHeaderState.activeExam?.name ?: stringResource(R.string.select_exam_placeholder)

    val streakCount = dailyStreak?.currentStreak ?: 0
    // Completed and target counts are summed across all tasks. For example, tasks at 2/3 and 1/2
    // give 3 completed out of 5.
    val totalCompleted = dailyStreak?.tasks?.sumOf { it.completed } ?: 0
    val totalTarget = dailyStreak?.tasks?.sumOf { it.target } ?: 0
    val tasksDoneText = stringResource(R.string.completed_tasks_format, totalCompleted, totalTarget)
    // The guard avoids dividing by zero when there are no tasks or the targets sum to 0. With 3 of
    // 5 done, the progress is 0.6f.
    val progressFraction = if (totalTarget > 0) totalCompleted.toFloat() / totalTarget else 0f

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            HomeHeader(
                userName = userName,
                selectedExamName = selectedExamName,
                progress = progressFraction,
                tasksDoneText = tasksDoneText,
                streakCount = streakCount
            )
        }

        item {
            HomeTabs(
                selectedTabIndex = selectedTabIndex,
                tabs = tabs,
                onTabSelected = { selectedTabIndex = it }
            )
        }

        // Loading is checked before error, so a stale error stays hidden while a reload is
        // running.
        if (uiState.isLoading) {
            item { LoadingItem() }
        } else if (uiState.error != null) {
            item { QuizError(uiState, viewModel) }
        } else {
            when (selectedTabIndex) {
                0 -> {
                    // The placeholder is added only when both quiz lists are empty.
                    // dailyQuizzesItems is still called afterwards, so it receives the empty lists
                    // together with the quick-links content.
                    if (uiState.todayQuizzes.isEmpty() && uiState.pastQuizzes.isEmpty()) {
                        item { NoQuizzesItem() }
                    }
                    // Passing this LazyListScope lets the helper add its items straight into this
                    // LazyColumn instead of nesting a second scrolling list.
                    dailyQuizzesItems(
                        lazyListScope = this,
                        todayQuizzes = uiState.todayQuizzes,
                        pastQuizzes = uiState.pastQuizzes,
                        onTestClick = onTestClick,
                        extraContent = {
                            HomeBottomQuickLinks(
                                onTestSeries = onNavigateToTestSeries,
                                onLiveTests = onNavigateToLiveTests,
                                onPYQ = onNavigateToPYQ
                            )
                        }
                    )
                }

                // The notes tab shows one fixed item that does not read uiState. It still appears
                // only after loading finishes without an error.
                1 -> {
                    item { NotesItem() }
                }

                // The history items come from the same DailyQuizViewModel state as the practice
                // tab.
                2 -> {
                    dailyQuizHistoryItems(
                        lazyListScope = this,
                        historyItems = uiState.history,
                        onViewResult = onViewResult
                    )
                }
            }
        }
    }
}

/**
 * Lays out a bold heading above a row of three tappable tiles. Each tile forwards its tap to
 * exactly one of the three callbacks.
 */
@Composable
fun HomeBottomQuickLinks(
    onTestSeries: () -> Unit,
    onLiveTests: () -> Unit,
    onPYQ: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.quick_actions),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = 12.dp),
            fontWeight = FontWeight.Bold
        )
        // Each card below gets weight(1f), so the three cards split the width left after the two
        // 12dp gaps equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // This tile uses a literal color, while the other two use theme colors. The color
            // drives the tile's background, border, icon and label tint.
            QuickLinkCard(
                icon = Icons.Outlined.Quiz,
                label = stringResource(R.string.test_series),
                onClick = onTestSeries,
                color = Color(0xFF8B5CF6),
                modifier = Modifier.weight(1f)
            )
            QuickLinkCard(
                icon = Icons.Outlined.Description,
                label = stringResource(R.string.live_tests),
                onClick = onLiveTests,
                color = accentRed,
                modifier = Modifier.weight(1f)
            )
            QuickLinkCard(
                icon = Icons.Outlined.History,
                label = stringResource(R.string.pyq_short),
                onClick = onPYQ,
                color = primaryBlue,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun QuickLinkCard(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier
) {
    // The whole 90dp card is clickable. Its background and border are the same color at 8% and 20%
    // alpha, so one color parameter styles the entire tile.
    Card(
        modifier = modifier.height(90.dp).clickable { onClick() },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.08f)),
        border = BorderStroke(1.dp, color.copy(alpha = 0.2f))
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A 40dp circle at 15% alpha frames the 20dp icon, which the Box centres inside it.
            Surface(
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = color.copy(alpha = 0.15f)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // The label doubles as the icon's content description, so screen readers
                    // announce the same text that is shown.
                    Icon(
                        imageVector = icon,
                        contentDescription = label,
                        tint = color,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The label is limited to one line with an ellipsis, so long translations cannot
            // overflow the card's fixed 90dp height.
            Text(
                text = label,
                style = MaterialTheme.typography.labelMedium,
                color = color,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
