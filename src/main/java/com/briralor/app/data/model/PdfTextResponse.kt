/*
 * Page text reply with a success flag, optional error, text and page number; the JSON key
 * total_pages fills totalPages.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfTextResponse(
    val success: Boolean = false,
    val error: String? = null,
    val text: String? = null,
    val page: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 0
)
