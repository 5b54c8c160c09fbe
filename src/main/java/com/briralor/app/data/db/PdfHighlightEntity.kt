/*
 * Highlight row keyed by PDF, page and startOffset, so two highlights on one page cannot share a
 * start.
 */
package com.briralor.app.data.db

import androidx.room.Entity

@Entity(tableName = "pdf_highlights", primaryKeys = ["pdfId", "page", "startOffset"])
data class PdfHighlightEntity(
    val pdfId: Int,
    val page: Int,
    val startOffset: Int,
    val endOffset: Int,
    val color: Int,
    val createdAt: Long = System.currentTimeMillis()
)
