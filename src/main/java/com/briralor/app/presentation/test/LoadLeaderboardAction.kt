package com.briralor.app.presentation.test

/**
 * Binds loadLeaderboard to one userTestId as a () -> Unit.
 */
class LoadLeaderboardAction(
    private val viewModel: com.briralor.app.presentation.test.TestsViewModel,
    private val userTestId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.loadLeaderboard(userTestId)
    }
}
