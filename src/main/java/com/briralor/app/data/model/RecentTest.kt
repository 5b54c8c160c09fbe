/*
 * Describes one recent test attempt, including its optional score, percentage and status.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class RecentTest(
    @SerializedName("user_test_id") val userTestId: Int,
    @SerializedName("test_id") val testId: Int,
    val title: String,
    @SerializedName("total_questions") val totalQuestions: Int = 0,
    val score: Int? = null,
    @SerializedName("score_percentage") val scorePercentage: Float? = null,
    val status: String,
    @SerializedName("completed_at") val completedAt: String?
)
