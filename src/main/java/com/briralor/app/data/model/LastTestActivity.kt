/*
 * Describes the latest test attempt, identified by both its attempt id and the test id, with an
 * optional score percentage and JSON keys mapped through @SerializedName.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class LastTestActivity(
    @SerializedName("user_test_id") val userTestId: Int,
    @SerializedName("test_id") val testId: Int,
    val title: String,
    @SerializedName("total_questions") val totalQuestions: Int = 0,
    @SerializedName("score_percentage") val scorePercentage: Float? = null,
    val status: String,
    @SerializedName("last_activity") val lastActivity: String?
)
