/*
 * One row per PDF with the last page viewed and the page total; lastReadAt defaults to creation
 * time.
 */
package com.briralor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pdf_reading_state")
data class PdfReadingStateEntity(
    @PrimaryKey val pdfId: Int,
    val lastPage: Int,
    val totalPages: Int,
    val lastReadAt: Long = System.currentTimeMillis()
)
