/*
 * Top-level search reply with a success flag, optional error text and grouped results.
 */
package com.briralor.app.data.model

data class SearchResponse(
    val success: Boolean = false,
    val error: String? = null,
    val results: SearchResults? = null
)
