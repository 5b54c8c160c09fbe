/*
 * Reads and writes one PDF's stored details by id.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PdfMetadataDao {
    /**
     * Returns null when no row matches. Inserting an existing id replaces that row.
     */
    @Query("SELECT * FROM pdf_metadata WHERE id = :pdfId")
    suspend fun getPdfMetadata(pdfId: Int): PdfMetadataEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPdfMetadata(metadata: PdfMetadataEntity)
}
