/*
 * Holds one daily quiz for Gson to read from JSON, with SerializedName mapping the snake_case keys
 * onto the camelCase properties.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, title and testId have no defaults; the rest fall back to General, null or zero.
 */
data class DailyQuiz(
    val id: Int,
    val title: String,
    @SerializedName("test_id") val testId: Int,
    val category: String = "General",
    @SerializedName("quiz_date") val quizDate: String? = null,
    @SerializedName("total_questions") val totalQuestions: Int = 0,
    @SerializedName("duration_minutes") val durationMinutes: Int = 0,
    @SerializedName("total_marks") val totalMarks: Float = 0f
)
