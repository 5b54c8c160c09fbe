/*
 * Holds one job listing read from JSON, with its snake_case keys mapped to camelCase properties
 * through Gson's @SerializedName.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Most text fields are nullable because the JSON may leave them out; vacancies, isUrgent and
 * isExpired default to 0 and false.
 */
data class JobAlert(
    val id: Int,
    val title: String,
    val organization: String?,
    val location: String?,
    val category: String?,
    val qualification: String?,
    val vacancies: Int = 0,
    val description: String?,
    val state: String?,
    val link: String?,
    @SerializedName("apply_link") val applyLink: String?,
    @SerializedName("age_limit") val ageLimit: String?,
    @SerializedName("is_urgent") val isUrgent: Boolean = false,
    @SerializedName("last_date") val lastDate: String?,
    @SerializedName("posted_at") val postedAt: String?,
    @SerializedName("is_expired") val isExpired: Boolean = false
)
