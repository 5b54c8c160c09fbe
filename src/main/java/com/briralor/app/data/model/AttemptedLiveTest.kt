package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Attempted live test model
 */
data class AttemptedLiveTest(
    val id: Int,
    @SerializedName("test_id") val testId: Int,
    val title: String,
    @SerializedName("time_limit") val timeLimit: Int,
    @SerializedName("total_marks") val totalMarks: Float,
    val score: Float,
    val percentage: Float,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("completed_at") val completedAt: String?
)
