/*
 * Shows a finished attempt. The attemptId from the back stack entry feeds
 * PracticeViewModel.loadResult, and the screen draws resultState. Missing numbers show as zero
 * rather than hiding their row. Practice Again replaces this screen with a new run of the same
 * set, and Back to Sets simply pops it.
 */
package com.briralor.app.presentation.practice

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import com.briralor.app.presentation.common.theme.textMuted

/** A completed practice attempt (the route's attemptId): score, counts, time and insights. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PracticeResultScreen(navController: NavController, viewModel: PracticeViewModel = hiltViewModel()) {
    val entry = remember { navController.currentBackStackEntry }
    // getInt gives 0 for a missing key, so loadResult then receives 0.
    val attemptId = entry?.arguments?.getInt("attemptId") ?: 0
    val state by viewModel.resultState.collectAsState()
    // Reloads only when attemptId changes.
    LaunchedEffect(attemptId) { viewModel.loadResult(attemptId) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.result)) },
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.back)) } }
            )
        }
    ) { padding ->
        val result = state.result
        // Loading comes first. A null result without loading shows the error and a retry.
        // Otherwise the result is drawn.
        when {
            state.isLoading -> Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            result == null -> Column(modifier = Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(state.error ?: "", modifier = Modifier.padding(16.dp))
                Button(onClick = { viewModel.loadResult(attemptId) }) { PracticeScreenParts.retryText() }
            }
            else -> Column(modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
                // The title prefers chapterName, then topicName, then empty text.
                Text(result.chapterName ?: result.topicName ?: "", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                result.examName?.let { Text(it, color = textMuted) }
                Spacer(modifier = Modifier.height(16.dp))
                // toInt truncates, so 87.9 shows "87%". A null score shows "0%".
                Text("${(result.scorePercentage ?: 0f).toInt()}%", fontSize = 40.sp, fontWeight = FontWeight.ExtraBold)
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    ResultCount(stringResource(R.string.correct), result.correctCount)
                    ResultCount(stringResource(R.string.filter_wrong), result.incorrectCount)
                    ResultCount(stringResource(R.string.skipped), result.skippedCount)
                    ResultCount(stringResource(R.string.questions), result.totalQuestions)
                }
                // 3725 seconds shows "62:05". A null time shows "0:00".
                val seconds = result.totalTimeSeconds ?: 0
                Text("Time: %d:%02d".format(seconds / 60, seconds % 60), modifier = Modifier.padding(vertical = 12.dp))
                // The header and bullets appear only for a non-null, non-empty list.
                if (!result.insights.isNullOrEmpty()) {
                    Text(stringResource(R.string.ai_insights), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    result.insights?.forEach { Text("• $it", modifier = Modifier.padding(vertical = 4.dp)) }
                }
                Spacer(modifier = Modifier.height(24.dp))
                Button(
                    onClick = {
                        navController.navigate("practice/test/${result.setId}") {
                            // Popping this destination inclusive means Back from the new run skips
                            // this finished result.
                            entry?.destination?.id?.let { popUpTo(it) { inclusive = true } }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Practice Again") }
                // popBackStack returns to the entry under this one, since the finished run already
                // removed itself when it opened the result.
                OutlinedButton(onClick = { navController.popBackStack() }, modifier = Modifier.fillMaxWidth()) { Text("Back to Sets") }
            }
        }
    }
}

/**
 * A null count reads as 0, the same as a real zero.
 */
@Composable
private fun ResultCount(label: String, count: Int?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text("${count ?: 0}", fontWeight = FontWeight.Bold, fontSize = 20.sp)
        Text(label, fontSize = 12.sp, color = textMuted)
    }
}
