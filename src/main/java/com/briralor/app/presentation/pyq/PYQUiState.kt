package com.briralor.app.presentation.pyq

import com.briralor.app.data.model.PYQTest

/**
 * The defaults describe the state before any load: idle, no tests, zero total, no error.
 */
data class PYQUiState(
    val isLoading: Boolean = false,
    val tests: List<PYQTest> = emptyList(),
    val total: Int = 0,
    val error: String? = null,
)
