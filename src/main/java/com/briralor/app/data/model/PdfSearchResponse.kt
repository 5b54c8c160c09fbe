/*
 * Search reply with a success flag, optional error, results and the query; the JSON key
 * total_matches fills totalMatches.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfSearchResponse(
    val success: Boolean = false,
    val error: String? = null,
    val results: List<PdfSearchResult>? = null,
    val query: String = "",
    @SerializedName("total_matches") val totalMatches: Int = 0
)
