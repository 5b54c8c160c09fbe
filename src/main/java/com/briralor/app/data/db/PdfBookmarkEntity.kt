/*
 * Bookmark row. The composite key allows at most one bookmark per page of a PDF.
 */
package com.briralor.app.data.db

import androidx.room.Entity

@Entity(tableName = "pdf_bookmarks", primaryKeys = ["pdfId", "page"])
data class PdfBookmarkEntity(
    val pdfId: Int,
    val page: Int,
    val label: String,
    val createdAt: Long = System.currentTimeMillis()
)
