/*
 * Content slot for the signup button that swaps the label for a spinner while the auth state
 * reports loading.
 */
package com.briralor.app.presentation.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class SignupButtonContent(
    private val uiStateDelegate: State<AuthUiState>,
) : @Composable ((RowScope) -> Unit) {

    @Composable
    override operator fun invoke(p1: RowScope) {
        // Reading uiStateDelegate.value here makes the slot recompose whenever the state changes,
        // so the spinner appears and disappears with isLoading.
        if (uiStateDelegate.value.isLoading) {
            // A fixed 24 dp size keeps the spinner small; onPrimary is the theme colour for
            // content drawn on primary surfaces.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onPrimary
            )
        } else {
            Text("Create Account", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        }
    }
}
