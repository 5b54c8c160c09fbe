/*
 * Summary reply with a success flag, optional error, summary text and key points, which are read
 * from the key_points JSON key.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfSummaryResponse(
    val success: Boolean = false,
    val error: String? = null,
    val summary: String? = null,
    @SerializedName("key_points") val keyPoints: List<String>? = null
)
