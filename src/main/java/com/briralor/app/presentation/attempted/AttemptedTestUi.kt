package com.briralor.app.presentation.attempted

/**
 * One attempt of the user's: status is "completed", "in_progress" or "pending"; userTestId is the
 * attempt's own id, which result and resume open.
 */
data class AttemptedTestUi(
    val id: Int,
    val testId: Int,
    val title: String,
    val score: Int,
    val totalMarks: Int,
    val percentage: Int,
    val examName: String,
    val status: String,
    val completedAt: String?,
    val language: String?,
    val userTestId: Int? = null
)
