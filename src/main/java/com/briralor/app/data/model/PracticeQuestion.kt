/*
 * Models one practice question from JSON with two required options, two nullable ones and mutable
 * answer state.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The last five var fields have no SerializedName, so Gson matches them by their Kotlin names;
 * their defaults leave a question unanswered.
 */
data class PracticeQuestion(
    val id: Int,
    @SerializedName("question_text") val questionText: String,
    @SerializedName("question_text_hi") val questionTextHi: String?,
    @SerializedName("option_a") val optionA: String,
    @SerializedName("option_b") val optionB: String,
    @SerializedName("option_c") val optionC: String?,
    @SerializedName("option_d") val optionD: String?,
    @SerializedName("display_order") val displayOrder: Int,
    var userAnswer: String? = null,
    var isCorrect: Boolean? = null,
    var correctOption: String? = null,
    var explanation: String? = null,
    var isAnswered: Boolean = false
)
