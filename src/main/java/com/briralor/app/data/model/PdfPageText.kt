/*
 * A page number paired with that page's text, listed in PdfAllTextResponse.pages.
 */
package com.briralor.app.data.model

data class PdfPageText(
    val page: Int,
    val text: String
)
