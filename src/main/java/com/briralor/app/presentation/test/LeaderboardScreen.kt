/*
 * Shows a test attempt's leaderboard under a top bar with a back button. The NavHost overload
 * takes userTestId from the destination arguments, using 0 when they are null, and pops the back
 * stack on back. The main overload collects TestsViewModel.leaderboardState, requests the load,
 * and hands the state and a retry built by LoadLeaderboardAction to LeaderboardContent.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.briralor.app.R

/**
 * The ranking of a submitted attempt's test, on its own page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeaderboardScreen(userTestId: Int, onBack: () -> Unit, viewModel: TestsViewModel = hiltViewModel()) {
    val state by viewModel.leaderboardState.collectAsState()
    // Keyed on userTestId, so the load runs on first composition and again only when the id
    // changes.
    LaunchedEffect(userTestId) { viewModel.loadLeaderboard(userTestId) }
    // The Scaffold's padding goes to the Box, so the content starts below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.tab_leaderboard)) },
                navigationIcon = { IconButton(onClick = onBack, content = TestResultScreenParts.backIcon) }
            )
        }
    ) { padding ->
        Box(Modifier.padding(padding)) { LeaderboardContent(state, LoadLeaderboardAction(viewModel, userTestId)) }
    }
}

/** The leaderboard as the NavHost calls it, with the route's userTestId. */
@Composable
fun LeaderboardScreen(navController: NavController) =
    LeaderboardScreen(navController.destinationArgs()?.getInt("userTestId") ?: 0, { navController.popBackStack() })
