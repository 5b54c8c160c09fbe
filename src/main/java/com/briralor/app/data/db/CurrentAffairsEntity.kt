/*
 * Room row for current_affairs keyed by id, where createdAt defaults to the time in milliseconds
 * when the object is built.
 */
package com.briralor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "current_affairs")
data class CurrentAffairsEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val type: String,
    val date: String,
    val content: String,
    val createdAt: Long = System.currentTimeMillis()
)
