/*
 * Immutable state for a test result screen: it starts in loading, with no result and no error.
 */
package com.briralor.app.presentation.test

import com.briralor.app.data.model.TestResultResponse

data class TestResultUiState(
    val isLoading: Boolean = true,
    val result: TestResultResponse? = null,
    val error: String? = null,
    val isLiveTest: Boolean = false,
    val totalQuestions: Int = 0
)
