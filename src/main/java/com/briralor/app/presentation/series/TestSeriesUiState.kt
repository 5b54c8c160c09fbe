/*
 * Defaults describe an idle state: not loading, no series, no error.
 */
package com.briralor.app.presentation.series

import com.briralor.app.data.model.TestSeriesItem

data class TestSeriesUiState(
    val isLoading: Boolean = false,
    val series: List<TestSeriesItem> = emptyList(),
    val error: String? = null
)
