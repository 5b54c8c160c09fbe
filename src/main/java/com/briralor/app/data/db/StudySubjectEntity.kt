/*
 * Room row per study subject, keyed by its name, with a stored material count.
 */
package com.briralor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "study_subjects")
data class StudySubjectEntity(
    @PrimaryKey val name: String,
    val materialCount: Int
)
