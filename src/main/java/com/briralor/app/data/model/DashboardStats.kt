/*
 * Counters nested in DashboardData; every field has a default, so missing JSON keys leave zeros
 * and a null rank.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class DashboardStats(
    @SerializedName("tests_completed") val testsCompleted: Int = 0,
    @SerializedName("average_score") val averageScore: Float = 0f,
    @SerializedName("study_streak") val studyStreak: Int = 0,
    val rank: Int? = null
)
