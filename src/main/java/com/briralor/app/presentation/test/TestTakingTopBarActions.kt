/*
 * Renders the top bar controls, which only read and flip state holders owned by the caller and
 * never call the view model. The remaining time is read from the UI state. Language, palette
 * visibility and submit dialog visibility are MutableState objects shared with the screen.
 * Changing them here recomposes whatever else reads them, so the caller decides what each flag
 * actually does.
 */
package com.briralor.app.presentation.test

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Top app bar actions: timer, language toggle, question palette toggle and submit button.
@Composable
internal fun RowScope.TestTakingTopBarActions(
    uiState: State<TestTakingUiState>,
    useHindi: MutableState<Boolean>,
    showQuestionPalette: MutableState<Boolean>,
    showSubmitDialog: MutableState<Boolean>
) {
    TimerDisplay(uiState.value.remainingTime)
    Spacer(modifier = Modifier.width(width = 8.dp))
    // remember keeps one lambda instance across recompositions; it reads useHindi.value only when
    // clicked, so it still flips the current value.
    TextButton(onClick = remember {
        {
            useHindi.value = !useHindi.value
        }
    }) {
        // The label names the language a tap switches to, so while Hindi is shown it reads EN.
        Text(text = if (useHindi.value) "EN" else "HI")
    }
    IconButton(onClick = remember {
        {
            showQuestionPalette.value = !showQuestionPalette.value
        }
    }) {
        Icon(imageVector = Icons.Default.List, contentDescription = null)
    }
    Button(
        onClick = remember {
            {
                // This sets the flag to true rather than toggling, so repeated taps keep the
                // dialog requested.
                showSubmitDialog.value = true
            }
        },
        modifier = Modifier.padding(end = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = TestSuccess),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Text(text = "Submit")
    }
}
