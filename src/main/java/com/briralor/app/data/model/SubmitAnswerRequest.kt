/*
 * Carries one answer for a question within an attempt, and Gson writes its keys in snake_case.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SubmitAnswerRequest(
    @SerializedName("attempt_id") val attemptId: Int,
    @SerializedName("question_id") val questionId: Int,
    val answer: String,
    @SerializedName("time_spent") val timeSpent: Int
)
