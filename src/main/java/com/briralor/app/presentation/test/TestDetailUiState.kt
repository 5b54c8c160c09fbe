/*
 * Immutable test detail state: the test, its attempts, any pending attempt, and whether a test
 * start is underway.
 */
package com.briralor.app.presentation.test

import com.briralor.app.data.model.PendingAttempt
import com.briralor.app.data.model.TestAttempt
import com.briralor.app.data.model.TestItem

/**
 * Unlike the other states here, isLoading defaults to true, so a fresh instance already reports
 * loading.
 */
data class TestDetailUiState(
    val isLoading: Boolean = true,
    val test: TestItem? = null,
    val attempts: List<TestAttempt> = emptyList(),
    val pendingAttempt: PendingAttempt? = null,
    val error: String? = null,
    val startingTest: Boolean = false,
    val startedUserTestId: Int? = null
)
