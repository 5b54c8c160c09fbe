/*
 * UI model for a live test the user has already taken, with its result.
 */
package com.briralor.app.presentation.livetests

data class AttemptedLiveTestUi(
    val id: Int,
    val testId: Int,
    val title: String,
    val timeLimit: Int,
    val totalMarks: Int,
    val score: Int,
    val percentage: Int,
    val endTime: String,
    val completedAt: String,
    val isDeadlineEnded: Boolean
)
