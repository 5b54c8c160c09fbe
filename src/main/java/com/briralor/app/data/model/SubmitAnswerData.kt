/*
 * Result of one answer: whether it was correct, the correct option, an optional explanation and an
 * AI explanation flag.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SubmitAnswerData(
    @SerializedName("is_correct") val isCorrect: Boolean,
    @SerializedName("correct_option") val correctOption: String,
    val explanation: String?,
    @SerializedName("has_ai_explanation") val hasAiExplanation: Boolean
)
