/*
 * Request body naming one PDF to preload, serialized under pdf_id.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PdfPreloadRequest(
    @SerializedName("pdf_id") val pdfId: Int
)
