/*
 * Holds one recently read PDF, with Gson binding the snake_case JSON keys through SerializedName.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class RecentPdfItem(
    @SerializedName("pdf_id") val pdfId: Int,
    val title: String,
    @SerializedName("current_page") val currentPage: Int = 0,
    @SerializedName("last_read_at") val lastReadAt: String? = null
)
