/*
 * Room access to the study materials, subjects and categories tables, each with a live query, a
 * REPLACE bulk insert and a delete-all. Each call runs on its own, so an observer of a table's
 * Flow can receive an empty list between a delete-all and the insert that follows.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface StudyZoneDao {
    /**
     * Ordered by id descending; Room emits again after any write to study_materials.
     */
    @Query("SELECT * FROM study_materials ORDER BY id DESC")
    fun getAllMaterials(): Flow<List<StudyMaterialEntity>>

    /**
     * REPLACE overwrites rows whose id already exists, and an empty list changes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMaterials(materials: List<StudyMaterialEntity>)

    @Query("DELETE FROM study_materials")
    suspend fun deleteAllMaterials()

    /**
     * SQLite's default binary collation sorts uppercase names before lowercase ones.
     */
    @Query("SELECT * FROM study_subjects ORDER BY name ASC")
    fun getAllSubjects(): Flow<List<StudySubjectEntity>>

    /**
     * Subjects are keyed by name, so inserting an existing name replaces its count.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubjects(subjects: List<StudySubjectEntity>)

    @Query("DELETE FROM study_subjects")
    suspend fun deleteAllSubjects()

    /**
     * Same binary ordering by name as subjects.
     */
    @Query("SELECT * FROM study_categories ORDER BY name ASC")
    fun getAllCategories(): Flow<List<StudyCategoryEntity>>

    /**
     * Rows whose id already exists are replaced whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<StudyCategoryEntity>)

    @Query("DELETE FROM study_categories")
    suspend fun deleteAllCategories()
}
