/*
 * A callable that loads the AI prediction for one fixed user test id.
 */
package com.briralor.app.presentation.test

class LoadAiPredictionAction(
    private val viewModel: TestsViewModel,
    private val userTestId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.loadAIPrediction(userTestId)
    }
}
