/*
 * PDF detail row keyed by a caller-supplied id. lastAccessed defaults to the construction time, so
 * each new instance refreshes it.
 */
package com.briralor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pdf_metadata")
data class PdfMetadataEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val description: String?,
    val fileUrl: String,
    val fileSize: Int,
    val pageCount: Int,
    val lastAccessed: Long = System.currentTimeMillis()
)
