/*
 * Room table row for a job alert, keyed by an id the caller supplies rather than one the database
 * generates.
 */
package com.briralor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * createdAt is set when the object is built, so a new instance made without it gets a fresh
 * timestamp.
 */
@Entity(tableName = "job_alerts")
data class JobAlertEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val organization: String,
    val location: String,
    val category: String,
    val vacancies: Int,
    val lastDate: String,
    val description: String,
    val link: String,
    val applyLink: String,
    val qualification: String,
    val ageLimit: String,
    val isUrgent: Boolean,
    val state: String,
    val isExpired: Boolean,
    val createdAt: Long = System.currentTimeMillis()
)
