/*
 * Request body reporting the current page out of total_pages for one pdf_id.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfProgressRequest(
    @SerializedName("pdf_id") val pdfId: Int,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("total_pages") val totalPages: Int
)
