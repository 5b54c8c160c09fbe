/*
 * Holds a Gson-deserialised test-result payload; @SerializedName maps snake_case JSON keys, and
 * the data may arrive as nested test and result objects or as flat fields.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so absent keys stay null; TestResultResponse
 * substitutes zero or empty text when building from the flat fields.
 */
data class TestResultData(
    val test: TestResultInfo? = null,
    val result: TestResult? = null,
    @SerializedName("test_title")
    val testTitle: String? = null,
    @SerializedName("test_id")
    val testId: Int? = null,
    val score: Float? = null,
    @SerializedName("score_percentage")
    val scorePercentage: Float? = null,
    @SerializedName("correct_answers")
    val correctAnswers: Int? = null,
    @SerializedName("wrong_answers")
    val wrongAnswers: Int? = null,
    val unanswered: Int? = null,
    @SerializedName("total_questions")
    val totalQuestions: Int? = null,
    @SerializedName("passing_percentage")
    val passingPercentage: Float? = null,
    val passed: Boolean? = null,
    @SerializedName("completed_at")
    val completedAt: String? = null,
    @SerializedName("time_taken_seconds")
    val timeTakenSeconds: Int? = null,
    @SerializedName("result_pending")
    val resultPending: Boolean? = null,
    val message: String? = null,
    val language: String? = null
)
