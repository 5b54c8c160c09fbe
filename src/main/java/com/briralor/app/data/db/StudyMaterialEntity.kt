/*
 * Room row for one study material keyed by a caller-supplied id, with optional classification
 * fields and a non-null tags string.
 */
package com.briralor.app.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A composite index is used only when its leading column, title, is constrained, so queries on
 * subject, category or tags alone cannot use it.
 */
@Entity(
    tableName = "study_materials",
    indices = [Index(value = ["title", "subject", "category", "tags"])]
)
data class StudyMaterialEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val category: String?,
    val subject: String?,
    val materialType: String?,
    val contentType: String?,
    val examId: Int?,
    val examName: String?,
    val tags: String
)
