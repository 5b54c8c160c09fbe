/*
 * Room row for a study category keyed by a caller-supplied id, with nullable icon and categoryName
 * and a stored material count.
 */
package com.briralor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "study_categories")
data class StudyCategoryEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val icon: String?,
    val categoryName: String?,
    val materialCount: Int
)
