/*
 * A callable that loads the leaderboard for one fixed user test id.
 */
package com.briralor.app.presentation.test

class LoadLeaderboardAction(
    private val viewModel: TestsViewModel,
    private val userTestId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.loadLeaderboard(userTestId)
    }
}
