/*
 * Room access to the single reading-position row kept per PDF. Callers can observe it, upsert it,
 * read only its last page or delete it.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PdfReadingStateDao {
    /**
     * Emits null while no row exists for this pdfId.
     */
    @Query("SELECT * FROM pdf_reading_state WHERE pdfId = :pdfId")
    fun getReadingState(pdfId: Int): Flow<PdfReadingStateEntity?>

    /**
     * REPLACE overwrites the existing row for the same pdfId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveReadingState(state: PdfReadingStateEntity)

    /**
     * Returns null, not a default page, when nothing is saved.
     */
    @Query("SELECT lastPage FROM pdf_reading_state WHERE pdfId = :pdfId")
    suspend fun getLastPage(pdfId: Int): Int?

    @Query("DELETE FROM pdf_reading_state WHERE pdfId = :pdfId")
    suspend fun deleteReadingState(pdfId: Int)
}
