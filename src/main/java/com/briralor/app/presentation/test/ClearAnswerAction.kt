/*
 * A no-argument callback that clears the stored answer of whichever question the UI state
 * currently shows.
 */
package com.briralor.app.presentation.test

import androidx.compose.runtime.State
import com.briralor.app.data.model.Question

internal class ClearAnswerAction(
    private val uiState: State<TestTakingUiState>,
    private val viewModel: TestsViewModel
) : Function0<Unit> {
    override fun invoke() {
        // An out-of-range index yields null, so nothing is cleared.
        val question: Question? = uiState.value.questions.getOrNull(uiState.value.currentQuestionIndex)
        if (question != null) {
            viewModel.clearAnswer(question.id)
        }
    }
}
