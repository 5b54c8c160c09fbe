/*
 * Reads and edits the per-page notes of a PDF. The Flow reads re-emit after any change to
 * pdf_notes.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface PdfNoteDao {
    /**
     * Emits null while the page has no note, and emits null again after deleteNote removes it.
     */
    @Query("SELECT * FROM pdf_notes WHERE pdfId = :pdfId AND page = :page")
    fun getNote(pdfId: Int, page: Int): Flow<PdfNoteEntity?>

    @Query("SELECT * FROM pdf_notes WHERE pdfId = :pdfId")
    fun getAllNotes(pdfId: Int): Flow<List<PdfNoteEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNote(note: PdfNoteEntity)

    @Query("DELETE FROM pdf_notes WHERE pdfId = :pdfId AND page = :page")
    suspend fun deleteNote(pdfId: Int, page: Int)

    @Query("DELETE FROM pdf_notes WHERE pdfId = :pdfId")
    suspend fun clearNotes(pdfId: Int)
}
