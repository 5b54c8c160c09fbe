/*
 * Holds composable lambdas built once at object load. retryText fills the Retry buttons of the
 * list and result screens.
 */
package com.briralor.app.presentation.practice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each lambda is built once, captures nothing, and is shared by every caller.
 */
object PracticeScreenParts {
    internal val emptyContent: @Composable () -> Unit =
        @Composable { }

    internal val retryText: @Composable () -> Unit =
        @Composable {
        Text("Retry")
    }
}
