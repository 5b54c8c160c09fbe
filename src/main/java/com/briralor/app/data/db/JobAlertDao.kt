/*
 * Room DAO for job_alerts that can observe all rows newest-created first, observe one row by id,
 * bulk upsert and clear the table.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface JobAlertDao {
    @Query("SELECT * FROM job_alerts ORDER BY createdAt DESC")
    fun getAllJobs(): Flow<List<JobAlertEntity>>

    /**
     * Emits null while no row has this id, and emits again whenever the table changes.
     */
    @Query("SELECT * FROM job_alerts WHERE id = :jobId")
    fun getJobById(jobId: Int): Flow<JobAlertEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertJobs(jobs: List<JobAlertEntity>)

    @Query("DELETE FROM job_alerts")
    suspend fun deleteAll()
}
