/*
 * One scheduled test as the server lists it, with its timing, marks and the user's completion and
 * registration state; snake_case JSON keys map onto these properties.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Start and end times stay raw strings and are not parsed here.
 */
data class LiveTestItem(
    val id: Int,
    @SerializedName("test_id") val testId: Int,
    val title: String,
    @SerializedName("total_questions") val totalQuestions: Int = 0,
    @SerializedName("time_limit") val timeLimit: Int,
    @SerializedName("total_marks") val totalMarks: Float,
    @SerializedName("test_type") val testType: String?,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("is_completed") val isCompleted: Boolean = false,
    @SerializedName("is_registered") val isRegistered: Boolean = false,
    @SerializedName("registered_count") val registeredCount: Int = 0,
    val tags: List<String> = emptyList()
)
