package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/** A practice chapter card. */
data class PracticeChapter(
    val id: Int,
    @SerializedName("set_id") val setId: Int,
    @SerializedName("chapter_name") val name: String,
    @SerializedName("chapter_slug") val slug: String?,
    val icon: String?,
    val language: String,
    val difficulty: String,
    @SerializedName("total_questions") val totalQuestions: Int,
    @SerializedName("is_free") val isFree: Boolean,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("best_score") val bestScore: Float?,
    @SerializedName("attempt_count") val attemptCount: Int?,
    // mutable expanded state for the card UI
    var isExpanded: Boolean = false
)
