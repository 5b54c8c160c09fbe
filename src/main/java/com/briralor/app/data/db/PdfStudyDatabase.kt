/*
 * Room database declaring eleven entity tables and one abstract DAO getter per feature area, for
 * Room to implement. The three study tables share StudyZoneDao, so there are nine getters.
 */
package com.briralor.app.data.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Any column change to a listed entity needs a higher version. With exportSchema false, no schema
 * JSON is written for migration tests.
 */
@Database(
    entities = [
        PdfParsedTextEntity::class,
        PdfReadingStateEntity::class,
        PdfNoteEntity::class,
        PdfBookmarkEntity::class,
        PdfHighlightEntity::class,
        CurrentAffairsEntity::class,
        PdfMetadataEntity::class,
        JobAlertEntity::class,
        StudyCategoryEntity::class,
        StudySubjectEntity::class,
        StudyMaterialEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class PdfStudyDatabase : RoomDatabase() {
    abstract fun parsedTextDao(): PdfParsedTextDao
    abstract fun readingStateDao(): PdfReadingStateDao
    abstract fun noteDao(): PdfNoteDao
    abstract fun bookmarkDao(): PdfBookmarkDao
    abstract fun highlightDao(): PdfHighlightDao
    abstract fun currentAffairsDao(): CurrentAffairsDao
    abstract fun pdfMetadataDao(): PdfMetadataDao
    abstract fun jobAlertDao(): JobAlertDao
    /**
     * Covers study_materials, study_subjects and study_categories together.
     */
    abstract fun studyZoneDao(): StudyZoneDao
}
