/*
 * Request that carries a page's text and defaults to page 1 and pdf id 0.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfAiRequest(
    @SerializedName("pdf_id") val pdfId: Int = 0,
    val page: Int = 1,
    val text: String
)
