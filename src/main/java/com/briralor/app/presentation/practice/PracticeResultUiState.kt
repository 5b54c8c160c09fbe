/*
 * Screen state for a practice result: a loading flag, a nullable result and an optional error.
 */
package com.briralor.app.presentation.practice

import com.briralor.app.data.model.PracticeResultData

data class PracticeResultUiState(
    val isLoading: Boolean = false,
    val result: PracticeResultData? = null,
    val error: String? = null
)
