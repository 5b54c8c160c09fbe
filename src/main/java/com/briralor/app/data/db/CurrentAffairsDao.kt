/*
 * Room DAO for current_affairs rows grouped by type, with an observable per-type query, bulk
 * upsert and per-type delete.
 */
package com.briralor.app.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface CurrentAffairsDao {
    /**
     * date is a String, so DESC sorts by text and matches chronological order only when the stored
     * format sorts that way.
     */
    @Query("SELECT * FROM current_affairs WHERE type = :type ORDER BY date DESC")
    fun getItemsByType(type: String): Flow<List<CurrentAffairsEntity>>

    /**
     * A row with an existing id overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: List<CurrentAffairsEntity>)

    @Query("DELETE FROM current_affairs WHERE type = :type")
    suspend fun deleteByType(type: String)
}
