/*
 * Room row storing one note's text per PDF page, keyed by pdfId plus page, with updatedAt
 * defaulting to creation time.
 */
package com.briralor.app.data.db

import androidx.room.Entity

@Entity(tableName = "pdf_notes", primaryKeys = ["pdfId", "page"])
data class PdfNoteEntity(
    val pdfId: Int,
    val page: Int,
    val content: String,
    val updatedAt: Long = System.currentTimeMillis()
)
