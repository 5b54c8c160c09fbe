/*
 * Describes one paper with its scoring settings and the current user's attempt state, read from
 * snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults are timeLimit 60, two marks per question and 0.5 negative marks; userScore stays null
 * when absent, unlike totalQuestions and attemptCount, which fall back to 0.
 */
data class PyqPaper(
    val id: Int,
    val title: String,
    val year: Int,
    val session: String? = null,
    @SerializedName("exam_date")
    val examDate: String? = null,
    @SerializedName("total_questions")
    val totalQuestions: Int = 0,
    @SerializedName("time_limit")
    val timeLimit: Int = 60,
    @SerializedName("total_marks")
    val totalMarks: Float = 0f,
    @SerializedName("marks_per_question")
    val marksPerQuestion: Float = 2f,
    @SerializedName("negative_marks")
    val negativeMarks: Float = 0.5f,
    @SerializedName("is_free")
    val isFree: Boolean = false,
    val completed: Boolean = false,
    @SerializedName("user_status")
    val userStatus: String? = null,
    @SerializedName("user_score")
    val userScore: Float? = null,
    @SerializedName("attempt_count")
    val attemptCount: Int = 0
)
