/*
 * Gson response carrying per-page text entries, a success flag, an error and total_pages.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfAllTextResponse(
    val success: Boolean = false,
    val error: String? = null,
    val pages: List<PdfPageText>? = null,
    @SerializedName("total_pages") val totalPages: Int = 0
)
