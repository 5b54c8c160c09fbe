/*
 * Counts of all questions and of those already answered.
 */
package com.briralor.app.data.model

data class QuestionsSummary(
    val total: Int,
    val answered: Int
)
