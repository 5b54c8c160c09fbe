/*
 * Hilt module that builds one app-wide PdfStudyDatabase and exposes each of its DAOs for
 * injection. Only the database is scoped as a singleton. The DAO providers are unscoped and call
 * the accessor on that one database each time they are injected.
 */
package com.briralor.app.data.db

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun providePdfStudyDatabase(
        @ApplicationContext context: Context,
    ): PdfStudyDatabase {
        // The file is named "pdf_study_database". When the schema version changes and no migration
        // is given, Room drops and recreates the tables, which erases all stored reading state,
        // notes and cached lists.
        return Room.databaseBuilder(
            context,
            PdfStudyDatabase::class.java,
            "pdf_study_database",
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Unscoped, so every injection re-reads the DAO from the singleton database.
     */
    @Provides
    fun provideReadingStateDao(db: PdfStudyDatabase): PdfReadingStateDao = db.readingStateDao()

    @Provides
    fun provideBookmarkDao(db: PdfStudyDatabase): PdfBookmarkDao = db.bookmarkDao()

    @Provides
    fun provideNoteDao(db: PdfStudyDatabase): PdfNoteDao = db.noteDao()

    @Provides
    fun provideHighlightDao(db: PdfStudyDatabase): PdfHighlightDao = db.highlightDao()

    @Provides
    fun provideParsedTextDao(db: PdfStudyDatabase): PdfParsedTextDao = db.parsedTextDao()

    @Provides
    fun provideCurrentAffairsDao(db: PdfStudyDatabase): CurrentAffairsDao = db.currentAffairsDao()

    @Provides
    fun provideJobAlertDao(db: PdfStudyDatabase): JobAlertDao = db.jobAlertDao()

    @Provides
    fun provideStudyZoneDao(db: PdfStudyDatabase): StudyZoneDao = db.studyZoneDao()

    @Provides
    fun providePdfMetadataDao(db: PdfStudyDatabase): PdfMetadataDao = db.pdfMetadataDao()
}
