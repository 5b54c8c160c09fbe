/*
 * Immutable AI prediction state; its defaults mean not loading, not eligible, and no reason,
 * prediction or error.
 */
package com.briralor.app.presentation.test

import com.briralor.app.data.model.AIPrediction

data class AIPredictionUiState(
    val isLoading: Boolean = false,
    val eligible: Boolean = false,
    val reason: String? = null,
    val prediction: AIPrediction? = null,
    val error: String? = null
)
