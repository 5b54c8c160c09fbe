/*
 * Describes the outcome of one practice attempt, binding snake_case JSON keys to camelCase
 * properties through @SerializedName; every field is nullable.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Score percentage and the correct, incorrect and skipped counts are separate fields, and nothing
 * here checks that the counts add up to totalQuestions, so callers must handle missing or
 * mismatched values.
 */
data class PracticeResultData(
    val id: Int?,
    @SerializedName("set_id") val setId: Int?,
    @SerializedName("topic_name") val topicName: String?,
    val subject: String?,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("score_percentage") val scorePercentage: Float?,
    @SerializedName("correct_count") val correctCount: Int?,
    @SerializedName("incorrect_count") val incorrectCount: Int?,
    @SerializedName("skipped_count") val skippedCount: Int?,
    @SerializedName("total_questions") val totalQuestions: Int?,
    @SerializedName("total_time_seconds") val totalTimeSeconds: Int?,
    @SerializedName("chapter_name") val chapterName: String? = null,
    val insights: List<String>?
)
