/*
 * Summarizes one PYQ test; the time_limit, total_marks, exam_name and question_count JSON keys map
 * onto camelCase fields.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PYQTest(
    val id: Int,
    val title: String,
    @SerializedName("time_limit") val timeLimit: Int,
    @SerializedName("total_marks") val totalMarks: Float,
    val year: String?,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("question_count") val questionCount: Int = 0
)
