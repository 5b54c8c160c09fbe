/*
 * Carries a recently used test series with its image link, test counts and last activity, read
 * from snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class RecentSeriesItem(
    val id: Int,
    val title: String,
    val description: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("total_tests") val totalTests: Int = 0,
    @SerializedName("completed_tests") val completedTests: Int = 0,
    @SerializedName("last_activity") val lastActivity: String? = null
)
