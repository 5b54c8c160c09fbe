package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One attempted test, as the attempted-tests API returns it.
 */
data class AttemptedTest(
    val id: Int = 0,
    @SerializedName("test_id") val testId: Int = 0,
    val title: String = "",
    val score: Float = 0f,
    @SerializedName("total_marks") val totalMarks: Float = 0f,
    val percentage: Float = 0f,
    @SerializedName("test_type") val testType: String? = null,
    @SerializedName("exam_name") val examName: String? = null,
    val status: String? = null,
    @SerializedName("completed_at") val completedAt: String? = null,
    val language: String? = "en"
)
