/*
 * Stores text highlights per PDF page. Both reads are Flows that Room re-runs when pdf_highlights
 * changes.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PdfHighlightDao {
    @Query("SELECT * FROM pdf_highlights WHERE pdfId = :pdfId AND page = :page")
    fun getHighlights(pdfId: Int, page: Int): Flow<List<PdfHighlightEntity>>

    @Query("SELECT * FROM pdf_highlights WHERE pdfId = :pdfId")
    fun getAllHighlights(pdfId: Int): Flow<List<PdfHighlightEntity>>

    /**
     * A highlight with the same page and startOffset overwrites the old row, including its
     * endOffset and color.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addHighlight(highlight: PdfHighlightEntity)

    /**
     * startOffset completes the key, so endOffset is not needed to pick the row.
     */
    @Query("DELETE FROM pdf_highlights WHERE pdfId = :pdfId AND page = :page AND startOffset = :startOffset")
    suspend fun removeHighlight(pdfId: Int, page: Int, startOffset: Int)

    @Query("DELETE FROM pdf_highlights WHERE pdfId = :pdfId")
    suspend fun clearHighlights(pdfId: Int)
}
