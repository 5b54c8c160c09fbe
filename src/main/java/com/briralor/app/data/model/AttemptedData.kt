/*
 * Groups a page of attempted tests with its pagination; either may be absent.
 */
package com.briralor.app.data.model

data class AttemptedData(
    val tests: List<AttemptedTest>? = null,
    val pagination: Pagination? = null
)
