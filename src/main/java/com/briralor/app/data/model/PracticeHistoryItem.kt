/*
 * Describes one finished practice attempt, with SerializedName mapping the snake_case JSON keys
 * onto these Kotlin properties.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * examName and completedAt are nullable and need null checks; scorePercentage is a Float, unlike
 * the Int counts and seconds.
 */
data class PracticeHistoryItem(
    val id: Int,
    @SerializedName("set_id") val setId: Int,
    @SerializedName("topic_name") val topicName: String,
    val subject: String,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("score_percentage") val scorePercentage: Float,
    @SerializedName("correct_count") val correctCount: Int,
    @SerializedName("total_questions") val totalQuestions: Int,
    @SerializedName("total_time_seconds") val totalTimeSeconds: Int,
    @SerializedName("completed_at") val completedAt: String?
)
