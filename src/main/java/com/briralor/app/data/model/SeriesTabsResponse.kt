/*
 * Top-level reply wrapping a success flag, optional error text, series details, progress, tabs and
 * tests.
 */
package com.briralor.app.data.model

data class SeriesTabsResponse(
    val success: Boolean = false,
    val error: String? = null,
    val series: SeriesInfo? = null,
    val progress: SeriesProgress? = null,
    val tabs: SeriesTabs? = null,
    val tests: List<SeriesTest>? = null
)
