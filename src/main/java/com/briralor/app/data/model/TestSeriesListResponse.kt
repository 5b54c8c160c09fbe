/*
 * Wraps a list of test series with a success flag, an optional error and pagination.
 */
package com.briralor.app.data.model

data class TestSeriesListResponse(
    val success: Boolean = false,
    val error: String? = null,
    val series: List<TestSeriesItem>? = null,
    val pagination: Pagination? = null
)
