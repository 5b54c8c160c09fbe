/*
 * Holds one job alert as display-ready fields, keeping the raw lastDate beside its formatted copy,
 * plus urgency and expiry flags.
 */
package com.briralor.app.presentation.jobalerts

/**
 * Equality and copy cover all sixteen fields, so alerts sharing an id but differing elsewhere are
 * unequal.
 */
data class JobAlertUi(
    val id: Int,
    val title: String,
    val organization: String,
    val location: String,
    val category: String,
    val vacancies: Int,
    val lastDate: String,
    val formattedLastDate: String,
    val description: String,
    val link: String,
    val applyLink: String,
    val qualification: String,
    val ageLimit: String,
    val isUrgent: Boolean,
    val state: String,
    val isExpired: Boolean
)
