/*
 * Immutable screen state for the job alert list, counts and errors.
 */
package com.briralor.app.presentation.jobalerts

import com.briralor.app.data.model.JobAlert

/**
 * Defaults give the initial state: not loading, no jobs, zero counts, no error.
 */
data class JobAlertsUiState(
    val isLoading: Boolean = false,
    val jobs: List<JobAlert> = emptyList(),
    val activeCount: Int = 0,
    val expiredCount: Int = 0,
    val error: String? = null
)
