package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One question of a submitted attempt, in the attempt's language; userAnswer is null when it was
 * left unanswered.
 */
data class SolutionItem(
    @SerializedName("question_id") val questionId: Int,
    val question: String,
    val options: List<QuestionOption> = emptyList(),
    @SerializedName("user_answer") val userAnswer: String? = null,
    @SerializedName("correct_answer") val correctAnswer: String? = null,
    val explanation: String? = null
)
