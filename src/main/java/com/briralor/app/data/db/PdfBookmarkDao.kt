/*
 * Reads and changes one PDF's bookmarks. getBookmarks and isPageBookmarked are Flows that Room
 * re-runs whenever pdf_bookmarks changes.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PdfBookmarkDao {
    @Query("SELECT * FROM pdf_bookmarks WHERE pdfId = :pdfId ORDER BY createdAt DESC")
    fun getBookmarks(pdfId: Int): Flow<List<PdfBookmarkEntity>>

    /**
     * pdfId and page form the key, so bookmarking a page that is already bookmarked replaces its
     * label and createdAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBookmark(bookmark: PdfBookmarkEntity)

    @Query("DELETE FROM pdf_bookmarks WHERE pdfId = :pdfId AND page = :page")
    suspend fun removeBookmark(pdfId: Int, page: Int)

    @Query("SELECT EXISTS(SELECT 1 FROM pdf_bookmarks WHERE pdfId = :pdfId AND page = :page)")
    fun isPageBookmarked(pdfId: Int, page: Int): Flow<Boolean>

    @Query("DELETE FROM pdf_bookmarks WHERE pdfId = :pdfId")
    suspend fun clearBookmarks(pdfId: Int)
}
