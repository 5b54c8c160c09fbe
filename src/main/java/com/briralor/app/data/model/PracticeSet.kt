/*
 * Describes one practice set in a listing, binding snake_case JSON keys such as topic_name and
 * is_free to properties.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only topicSlug, icon, bestScore and attemptCount are nullable, and isLocked and chapterCount
 * declare defaults.
 */
data class PracticeSet(
    val id: Int,
    @SerializedName("topic_name") val topicName: String,
    @SerializedName("topic_slug") val topicSlug: String?,
    val icon: String?,
    val language: String,
    val difficulty: String,
    @SerializedName("total_questions") val totalQuestions: Int,
    @SerializedName("is_free") val isFree: Boolean,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("best_score") val bestScore: Float?,
    @SerializedName("attempt_count") val attemptCount: Int?,
    @SerializedName("chapter_count") val chapterCount: Int = 0
)
