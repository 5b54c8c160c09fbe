/*
 * Carries current and longest streak counts, an overall progress percent, a completion flag and a
 * nullable list of DailyTask entries, with snake_case JSON keys mapped by SerializedName.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class DailyStreak(
    @SerializedName("current_streak") val currentStreak: Int = 0,
    @SerializedName("longest_streak") val longestStreak: Int = 0,
    @SerializedName("last_activity") val lastActivity: String? = null,
    @SerializedName("progress_percent") val progressPercent: Int = 0,
    @SerializedName("all_completed") val allCompleted: Boolean = false,
    val tasks: List<DailyTask>? = null
)
