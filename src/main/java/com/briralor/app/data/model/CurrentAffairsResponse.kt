/*
 * Reply envelope for a page of current-affairs items plus pagination details.
 */
package com.briralor.app.data.model

data class CurrentAffairsResponse(
    val success: Boolean = false,
    val error: String? = null,
    val items: List<CurrentAffairsItem>? = null,
    val pagination: Pagination? = null
)
