/*
 * Describes one practice test: its id, title, time limit, total marks, question count and optional
 * type, exam and subject names.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case JSON keys onto camelCase properties, and questionCount
 * defaults to 0.
 */
data class PracticeTest(
    val id: Int,
    val title: String,
    @SerializedName("time_limit") val timeLimit: Int,
    @SerializedName("total_marks") val totalMarks: Float,
    @SerializedName("test_type") val testType: String?,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("subject_name") val subjectName: String?,
    @SerializedName("question_count") val questionCount: Int = 0
)
