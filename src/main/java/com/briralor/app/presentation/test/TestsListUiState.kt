/*
 * Immutable state for a paged test list: it starts in loading, with an empty list and no
 * pagination.
 */
package com.briralor.app.presentation.test

import com.briralor.app.data.model.Pagination
import com.briralor.app.data.model.TestItem

data class TestsListUiState(
    val isLoading: Boolean = true,
    val tests: List<TestItem> = emptyList(),
    val pagination: Pagination? = null,
    val error: String? = null
)
