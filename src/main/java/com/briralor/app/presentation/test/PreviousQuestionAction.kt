/*
 * A no-argument callback that forwards each call to the view model's previousQuestion.
 */
package com.briralor.app.presentation.test

internal class PreviousQuestionAction(
    private val viewModel: TestsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.previousQuestion()
    }
}
