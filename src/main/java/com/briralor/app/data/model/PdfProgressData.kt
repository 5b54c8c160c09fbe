/*
 * Reading position; currentPage defaults to 1, percentage to 0, lastReadAt to null.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfProgressData(
    @SerializedName("current_page") val currentPage: Int = 1,
    val percentage: Int = 0,
    @SerializedName("last_read_at") val lastReadAt: String? = null
)
