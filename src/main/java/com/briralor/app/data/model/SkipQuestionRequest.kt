/*
 * Body that marks one question of an attempt as skipped, along with the time spent on it.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SkipQuestionRequest(
    @SerializedName("attempt_id") val attemptId: Int,
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("time_spent") val timeSpent: Int
)
