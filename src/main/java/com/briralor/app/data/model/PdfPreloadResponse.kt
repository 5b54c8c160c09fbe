/*
 * Preload result: success or error, a cached flag, pages_extracted out of total_pages, and an
 * optional message.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfPreloadResponse(
    val success: Boolean = false,
    val error: String? = null,
    val cached: Boolean = false,
    @SerializedName("pages_extracted") val pagesExtracted: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0,
    val message: String? = null
)
