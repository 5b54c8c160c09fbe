/*
 * Describes a test's title, question count and total marks, read from snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class TestResultInfo(
    val title: String = "",
    @SerializedName("total_questions")
    val totalQuestions: Int = 0,
    @SerializedName("total_marks")
    val totalMarks: Float = 0f
)
