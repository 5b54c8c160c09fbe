/*
 * Wraps a list of tests with a success flag, an optional error and pagination.
 */
package com.briralor.app.data.model

data class TestsListResponse(
    val success: Boolean = false,
    val error: String? = null,
    val tests: List<TestItem>? = null,
    val pagination: Pagination? = null
)
