/*
 * Immutable screen state made of a loading flag, the attempted tests and an optional error
 * message.
 */
package com.briralor.app.presentation.attempted

import com.briralor.app.data.model.AttemptedTest

data class AttemptedUiState(
    val isLoading: Boolean = false,
    val tests: List<AttemptedTest> = emptyList(),
    val error: String? = null
)
