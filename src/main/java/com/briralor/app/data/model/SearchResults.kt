/*
 * Groups search hits by kind; each list may be null when absent.
 */
package com.briralor.app.data.model

data class SearchResults(
    val tests: List<SearchTestItem>? = null,
    val pdfs: List<SearchPdfItem>? = null,
    val series: List<SearchSeriesItem>? = null
)
