package com.briralor.app.presentation.practice

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.briralor.app.data.model.PracticeQuestion

/**
 * Trailing icon for the chat text field: a spinner while the AI is replying, otherwise
 * an [IconButton] that fires [PracticeTestScreenSendAction] and is enabled only when the box
 * holds non-blank text.
 */
@Composable
internal fun PracticeTestScreenChatTrailingIcon(
    stateDelegate: State<PracticeTestUiState>,
    viewModel: PracticeViewModel,
    question: PracticeQuestion,
    chatInputDelegate: MutableState<String>
) {
    // While a reply loads, the button is swapped for a spinner, so no second send can be fired
    // until isChatLoading clears.
    if (stateDelegate.value.isChatLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            strokeWidth = 2.dp
        )
    } else {
        // onClick is rebuilt on every recomposition from the current viewModel, question and input
        // state, so a send always uses the latest text.
        IconButton(
            onClick = PracticeTestScreenSendAction(viewModel, question, chatInputDelegate),
            enabled = !chatInputDelegate.value.isBlank() && !stateDelegate.value.isChatLoading
        ) {
            PracticeTestScreenSendIcon(chatInputDelegate)
        }
    }
}
