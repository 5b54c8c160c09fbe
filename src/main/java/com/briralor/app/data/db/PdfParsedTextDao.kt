/*
 * Room access to text extracted per PDF page. Callers can observe all of a document's pages in
 * page order, fetch one page, upsert a page, clear a whole document or count how many pages are
 * stored.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PdfParsedTextDao {
    /**
     * Room re-emits this list whenever pdf_parsed_text changes, with pages in ascending order.
     */
    @Query("SELECT * FROM pdf_parsed_text WHERE pdfId = :pdfId ORDER BY page ASC")
    fun getAllParsedText(pdfId: Int): Flow<List<PdfParsedTextEntity>>

    /**
     * Returns null when that page has not been stored yet.
     */
    @Query("SELECT * FROM pdf_parsed_text WHERE pdfId = :pdfId AND page = :page")
    suspend fun getParsedText(pdfId: Int, page: Int): PdfParsedTextEntity?

    @Query("SELECT * FROM pdf_parsed_text WHERE pdfId = :pdfId AND text LIKE '%' || :query || '%' ORDER BY page ASC")
    suspend fun searchText(pdfId: Int, query: String): List<PdfParsedTextEntity>

    /**
     * REPLACE overwrites an existing row with the same pdfId and page, so saving a page again does
     * not fail on the composite key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveParsedText(parsed: PdfParsedTextEntity)

    @Query("DELETE FROM pdf_parsed_text WHERE pdfId = :pdfId")
    suspend fun clearParsedText(pdfId: Int)

    /**
     * Counts stored rows, not the document's real page total.
     */
    @Query("SELECT COUNT(*) FROM pdf_parsed_text WHERE pdfId = :pdfId")
    suspend fun getParsedPageCount(pdfId: Int): Int
}
