/*
 * Pairs PDF metadata with reading progress; either may be null.
 */
package com.briralor.app.data.model

data class PdfDetailResponse(
    val success: Boolean = false,
    val error: String? = null,
    val pdf: PdfInfo? = null,
    val progress: PdfProgressData? = null
)
