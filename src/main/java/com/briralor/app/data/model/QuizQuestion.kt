/*
 * A simpler question form with plain string options and the correct answer.
 */
package com.briralor.app.data.model

data class QuizQuestion(
    val question: String,
    val options: List<String>,
    val correct: String,
    val explanation: String? = null
)
