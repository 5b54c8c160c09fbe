/*
 * Immutable snapshot of the search screen: query, loading and error flags, and three result lists.
 */
package com.briralor.app.presentation.search

import com.briralor.app.data.model.SearchPdfItem
import com.briralor.app.data.model.SearchSeriesItem
import com.briralor.app.data.model.SearchTestItem

data class SearchUiState(
    val isLoading: Boolean = false,
    val query: String = "",
    val tests: List<SearchTestItem> = emptyList(),
    val pdfs: List<SearchPdfItem> = emptyList(),
    val series: List<SearchSeriesItem> = emptyList(),
    val error: String? = null,
    val hasSearched: Boolean = false
) {
    /**
     * Ignores isLoading and hasSearched.
     */
    val isEmpty: Boolean get() = tests.isEmpty() && pdfs.isEmpty() && series.isEmpty()
    /**
     * Example: 2 tests, 1 pdf and 0 series give 3.
     */
    val totalResults: Int get() = tests.size + pdfs.size + series.size
}
