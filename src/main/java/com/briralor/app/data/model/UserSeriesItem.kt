/*
 * Describes one test series tied to a user, with exam, category and test counts read from JSON.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Progress is stored as received and is not computed here from completedTests over totalTests.
 */
data class UserSeriesItem(
    val id: Int,
    val title: String,
    val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("total_tests") val totalTests: Int = 0,
    @SerializedName("completed_tests") val completedTests: Int = 0,
    val progress: Int = 0,
    @SerializedName("last_activity") val lastActivity: String? = null
)
