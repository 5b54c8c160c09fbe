/*
 * Holds a loading flag, three lists of test items and an optional error message.
 */
package com.briralor.app.presentation.livetests

import com.briralor.app.data.model.LiveTestItem

/**
 * Defaults give empty lists and no error.
 */
data class LiveTestsUiState(
    val isLoading: Boolean = false,
    val liveTests: List<LiveTestItem> = emptyList(),
    val upcomingTests: List<LiveTestItem> = emptyList(),
    val pastTests: List<LiveTestItem> = emptyList(),
    val error: String? = null
)
