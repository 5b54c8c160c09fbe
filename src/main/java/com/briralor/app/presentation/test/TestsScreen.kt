package com.briralor.app.presentation.test

import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.presentation.common.PremiumBadgeStyle
import com.briralor.app.presentation.common.PremiumLockBadge

/**
 * The tests of the active exam; a test opens its details.
 */
@Composable
fun TestsScreen(
    modifier: Modifier = Modifier,
    onItemClick: (Int) -> Unit = {},
    onExitClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onNotificationsClick: () -> Unit = {},
    viewModel: TestsViewModel = hiltViewModel()
) {
    val state by viewModel.testsListState.collectAsState()
    Column(modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onExitClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }
            Text(stringResource(R.string.all_tests), Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            IconButton(onClick = onSearchClick) { Icon(Icons.Outlined.Search, stringResource(R.string.search)) }
            IconButton(onClick = onNotificationsClick) { Icon(Icons.Outlined.Notifications, stringResource(R.string.notifications_title)) }
        }
        Box(Modifier.fillMaxSize()) {
            when {
                state.isLoading -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                state.tests.isEmpty() -> Text(
                    state.error ?: stringResource(R.string.no_tests_available),
                    Modifier.align(Alignment.Center).padding(16.dp)
                )
                else -> LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(state.tests, key = { it.id }) { test ->
                        Card(
                            Modifier.fillMaxWidth().clickable { onItemClick(test.id) },
                            colors = CardDefaults.cardColors(containerColor = Color.White)
                        ) {
                            Column(Modifier.padding(16.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(test.title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
                                    if (test.isFree) Text(stringResource(R.string.free), color = TestSuccess, fontSize = 12.sp)
                                    else PremiumLockBadge(style = PremiumBadgeStyle.BADGE)
                                }
                                test.examName?.let { Text(it, color = Color.Gray, fontSize = 12.sp) }
                                Text(
                                    stringResource(R.string.questions_count, test.totalQuestions) + " • " +
                                        stringResource(R.string.time_min, test.timeLimit) + " • " +
                                        stringResource(R.string.marks_count, formatMarks(test.totalMarks)),
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
