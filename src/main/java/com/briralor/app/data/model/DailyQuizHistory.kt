/*
 * Pairs a daily quiz with the result of a completed attempt: score, percentage and completion
 * time, with SerializedName mapping the snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * quizId, title, testId and userTestId have no defaults; quizDate and completedAt stay as nullable
 * strings and are never parsed here.
 */
data class DailyQuizHistory(
    @SerializedName("quiz_id") val quizId: Int,
    val title: String,
    val category: String = "General",
    @SerializedName("quiz_date") val quizDate: String? = null,
    @SerializedName("test_id") val testId: Int,
    @SerializedName("user_test_id") val userTestId: Int,
    val score: Float = 0f,
    val percentage: Float = 0f,
    @SerializedName("total_questions") val totalQuestions: Int = 0,
    @SerializedName("total_marks") val totalMarks: Float = 0f,
    @SerializedName("completed_at") val completedAt: String? = null
)
