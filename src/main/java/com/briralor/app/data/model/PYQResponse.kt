/*
 * Carries PYQ tests with a success flag, an optional error and paging details.
 */
package com.briralor.app.data.model

data class PYQResponse(
    val success: Boolean = false,
    val error: String? = null,
    val tests: List<PYQTest>? = null,
    val pagination: Pagination? = null
)
