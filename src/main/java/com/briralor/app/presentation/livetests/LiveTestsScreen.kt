/*
 * Lists live tests in two tabs: the first shows live, upcoming and past tests in titled sections,
 * and the second shows the user's attempts. Every list, the loading flag and the error come from
 * the view model as state, so any change redraws the list. The chosen tab is kept in saveable
 * state. Test rows navigate to the detail route by test id. Attempt rows go through the result
 * action, whose callback navigates to the result route. AttemptedLiveTestCard is the card that
 * AttemptedLiveTestItemContent draws.
 */
package com.briralor.app.presentation.livetests

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.navigation.Screen
import com.briralor.app.presentation.common.theme.accentGreen
import com.briralor.app.presentation.common.theme.accentRed
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Live, upcoming and past live tests, and the user's attempted ones. A test opens its detail; an
 * attempt opens its result once the test's window has closed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveTestsScreen(
    navController: NavController,
    viewModel: LiveTestsViewModel = hiltViewModel()
) {
    val live by viewModel.liveTests.collectAsState()
    val upcoming by viewModel.upcomingTests.collectAsState()
    val past by viewModel.pastTests.collectAsState()
    val attempted by viewModel.attemptedTests.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    // rememberSaveable keeps the selected tab across configuration changes; an enum value can be
    // saved as it stands.
    var tab by rememberSaveable { mutableStateOf(LiveTestsTab.LIVE) }
    val onTestClick: (Int) -> Unit = { navController.navigate(Screen.TestDetail.createRoute(it)) }
    // The result action is built on each click with the attempt and a navigate-by-id callback,
    // then invoked at once. Navigation happens only if the action calls that callback.
    val onResultClick: (AttemptedLiveTestUi) -> Unit = {
        AttemptedLiveTestResultAction(it) { id -> navController.navigate(Screen.TestResult.createRoute(id)) }()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.live_tests_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The tab's ordinal serves as the selected index, which matches because the tabs are
            // drawn in enum entries order.
            TabRow(selectedTabIndex = tab.ordinal) {
                LiveTestsTab.entries.forEach { t ->
                    Tab(selected = tab == t, onClick = { tab = t }, text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Any tab other than LIVE takes the attempted label and the attempted
                            // count.
                            Text(stringResource(if (t == LiveTestsTab.LIVE) R.string.live_tests_tab_live else R.string.live_tests_tab_attempted))
                            Spacer(Modifier.width(4.dp))
                            // The Live count adds live and upcoming tests but leaves out past
                            // ones. The count label is built and invoked in place, and is told
                            // whether its tab is selected.
                            LiveTestCountLabel(if (t == LiveTestsTab.LIVE) live.size + upcoming.size else attempted.size, tab == t)()
                        }
                    })
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The spinner and the error are items above the rows in either tab, so rows
                // already held stay visible under them while a load runs or after it fails.
                if (isLoading) item { CircularProgressIndicator() }
                error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
                if (tab == LiveTestsTab.LIVE) {
                    // Each section is skipped, header included, when its list is empty. Live and
                    // upcoming rows are keyed by their test, so each row keeps its state when the
                    // lists change.
                    section(R.string.live_now, live.size, { LiveTestLiveKey(live[it]) }) { LiveTestItemContent(live, onTestClick)(this, it) }
                    section(R.string.upcoming, upcoming.size, { LiveTestUpcomingKey(upcoming[it]) }) { LiveTestItemContentAlt(upcoming, onTestClick)(this, it) }
                    // Past rows pass no key, so they are keyed by position.
                    section(R.string.past_tests, past.size, null) { LiveTestItemContentAlt(past, onTestClick)(this, it) }
                    // The empty message waits for loading to finish and needs all three lists
                    // empty. For example, with no live or upcoming tests but one past test, only
                    // the Past section shows.
                    if (!isLoading && live.isEmpty() && upcoming.isEmpty() && past.isEmpty()) {
                        item { Text(stringResource(R.string.no_live_tests_scheduled), color = textMuted) }
                    }
                } else {
                    // Each attempt row builds an AttemptedLiveTestItemContent over the list and
                    // calls it with this item scope and its index.
                    items(attempted.size, { AttemptedLiveTestKey(attempted[it]) }) { AttemptedLiveTestItemContent(attempted, onResultClick)(this, it) }
                    // As in the first tab, the message is shown only after loading and only when
                    // there are no attempts.
                    if (!isLoading && attempted.isEmpty()) {
                        item { Text(stringResource(R.string.no_attempted_live_tests), color = textMuted) }
                    }
                }
            }
        }
    }
}

/**
 * Adds a header item and count rows to the list. title is a string resource id, and key, when
 * given, maps an index to a key that LazyColumn requires to be unique.
 */
private fun LazyListScope.section(
    title: Int,
    count: Int,
    key: ((Int) -> Any)?,
    content: @Composable LazyItemScope.(Int) -> Unit
) {
    // An empty section adds nothing, so no header ever stands alone.
    if (count == 0) return
    item { Text(stringResource(title), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold) }
    items(count, key, itemContent = content)
}

@Composable
internal fun LiveTestCard(test: LiveTestUi, isLive: Boolean, onClick: () -> Unit) {
    // The card's onClick is whatever LiveTestCardClickAction yields for the passed callback.
    Card(onClick = LiveTestCardClickAction(onClick), modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(16.dp)) {
            // The badges are independent, so a test can show several, in the order live,
            // registered, completed, premium. The premium badge shows whenever the test is not
            // free.
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                if (isLive) Badge(stringResource(R.string.live_badge), accentRed)
                if (test.isRegistered) Badge(stringResource(R.string.registered_badge), primaryBlue)
                if (test.isCompleted) Badge(stringResource(R.string.completed_badge), accentGreen)
                if (!test.isFree) Badge(stringResource(R.string.premium_badge), Color(0xFFF59E0B))
            }
            Text(test.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(test.formattedTime, style = MaterialTheme.typography.bodySmall, color = textMuted)
            // One line holds questions and time, then a bullet and the registered user count, each
            // taken from its own string resource.
            Text(
                stringResource(R.string.questions_time_format_compact, test.totalQuestions, test.timeLimit) + " • " +
                    stringResource(R.string.users_count, test.registeredCount),
                style = MaterialTheme.typography.bodySmall,
                color = textMuted
            )
        }
    }
}

@Composable
private fun Badge(text: String, color: Color) {
    // Clipping before the background rounds the coloured box, and the padding after the background
    // lies inside the colour.
    Text(
        text,
        modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(color).padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall
    )
}

@Composable
internal fun AttemptedLiveTestCard(item: AttemptedLiveTestUi, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(item.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(item.completedAt, style = MaterialTheme.typography.bodySmall, color = textMuted)
            // Score, percentage and the View result hint appear only after the deadline. Before
            // it, the card names the end time instead, though the card stays clickable.
            if (item.isDeadlineEnded) {
                Text("${item.score} / ${item.totalMarks} • ${item.percentage}%", fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.view_result), color = primaryBlue, fontWeight = FontWeight.Bold)
            } else {
                Text(stringResource(R.string.result) + " • " + stringResource(R.string.after_deadline) + " (${item.endTime})", color = textMuted)
            }
        }
    }
}
