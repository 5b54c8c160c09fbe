/*
 * Reply holding live, upcoming, past and attempted lists; any list absent from the JSON stays
 * null.
 */
package com.briralor.app.data.model

data class LiveTestsResponse(
    val success: Boolean = false,
    val error: String? = null,
    val live: List<LiveTestItem>? = null,
    val upcoming: List<LiveTestItem>? = null,
    val past: List<LiveTestItem>? = null,
    val attempted: List<AttemptedLiveTest>? = null
)
