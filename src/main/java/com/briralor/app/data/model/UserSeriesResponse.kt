/*
 * Carries a success flag, an optional error and a nullable list of series.
 */
package com.briralor.app.data.model

data class UserSeriesResponse(
    val success: Boolean = false,
    val error: String? = null,
    val series: List<UserSeriesItem>? = null
)
