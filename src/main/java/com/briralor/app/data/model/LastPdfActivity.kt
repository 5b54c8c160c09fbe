/*
 * Records the PDF last read and the page reached, mapped from snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class LastPdfActivity(
    @SerializedName("pdf_id") val pdfId: Int,
    val title: String,
    @SerializedName("current_page") val currentPage: Int = 0,
    @SerializedName("last_read_at") val lastReadAt: String?
)
