/*
 * Screen state for a summary: a loading flag, the summary text (empty by default) and an optional
 * error.
 */
package com.briralor.app.presentation.pdf

data class SummaryUiState(
    val isLoading: Boolean = false,
    val summary: String = "",
    val error: String? = null
)
