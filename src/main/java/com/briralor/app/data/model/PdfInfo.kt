/*
 * Describes one PDF: id, title, optional description and file URL, with snake_case keys mapped by
 * Gson.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfInfo(
    val id: Int,
    val title: String,
    val description: String?,
    @SerializedName("file_url") val fileUrl: String,
    @SerializedName("file_size") val fileSize: Int = 0,
    @SerializedName("page_count") val pageCount: Int = 0
)
