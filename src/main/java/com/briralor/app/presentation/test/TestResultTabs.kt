/*
 * Draws one tab per available result tab. On click it selects that tab and asks the view model for
 * the tab's data. The three state holders are read at click time, and a load is skipped when the
 * data is already present or its isLoading flag is true.
 */
package com.briralor.app.presentation.test

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

class TestResultTabs(
    private val availableTabs: List<ResultTab>,
    private val selectedTab: MutableState<ResultTab>,
    private val viewModel: TestsViewModel,
    private val userTestId: Int,
    private val solutionsState: State<SolutionsUiState>,
    private val leaderboardState: State<LeaderboardUiState>,
    private val aiPredictionState: State<AIPredictionUiState>
) {
    @Composable
    operator fun invoke() {
        availableTabs.forEach { tab ->
            Tab(
                selected = selectedTab.value == tab,
                onClick = {
                    selectedTab.value = tab
                    // Lazily load the tab's data the first time it is opened
                    when (tab) {
                        ResultTab.SOLUTIONS -> {
                            // An empty solutions list counts as not loaded, so a result that
                            // loaded empty triggers a new load on each click.
                            if (solutionsState.value.solutions.isEmpty() && !solutionsState.value.isLoading) {
                                viewModel.loadSolutions(userTestId)
                            }
                        }
                        ResultTab.LEADERBOARD -> {
                            // The same rule applies to the leaderboard: an empty entries list is
                            // loaded again on each click unless it is already loading.
                            if (leaderboardState.value.entries.isEmpty() && !leaderboardState.value.isLoading) {
                                viewModel.loadLeaderboard(userTestId)
                            }
                        }
                        ResultTab.AI_PREDICTOR -> {
                            // Here a null prediction, not an empty list, marks the data as not
                            // loaded.
                            if (aiPredictionState.value.prediction == null && !aiPredictionState.value.isLoading) {
                                viewModel.loadAIPrediction(userTestId)
                            }
                        }
                        else -> Unit
                    }
                },
                text = { Text(
                    text = stringResource(tab.titleRes),
                    fontWeight = if (selectedTab.value == tab) FontWeight.Bold else FontWeight.Normal
                ) }
            )
        }
    }
}
