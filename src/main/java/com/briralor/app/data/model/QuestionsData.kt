/*
 * Payload holding the question list, time left, test title, status and answer summary; every field
 * is nullable and defaults to null.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class QuestionsData(
    val questions: List<Question>? = null,
    @SerializedName("remaining_time") val remainingTime: Int? = null,
    @SerializedName("remaining_seconds") val remainingSeconds: Int? = null,
    @SerializedName("test_title") val testTitle: String? = null,
    val status: String? = null,
    val summary: QuestionsSummary? = null
)
