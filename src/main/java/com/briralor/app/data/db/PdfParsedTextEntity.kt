/*
 * Room row holding one PDF page's extracted text, keyed by pdfId and page.
 */
package com.briralor.app.data.db

import androidx.room.Entity

@Entity(tableName = "pdf_parsed_text", primaryKeys = ["pdfId", "page"])
data class PdfParsedTextEntity(
    val pdfId: Int,
    val page: Int,
    val text: String,
    val parsedAt: Long = System.currentTimeMillis()
)
