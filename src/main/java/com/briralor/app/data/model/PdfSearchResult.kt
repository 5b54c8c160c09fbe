/*
 * One search hit: its page number, text, match count and an optional snippet.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfSearchResult(
    val page: Int,
    val text: String,
    @SerializedName("match_count") val matchCount: Int = 0,
    val snippet: String? = null
)
