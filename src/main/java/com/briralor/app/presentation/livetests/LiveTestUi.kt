/*
 * Display model for one scheduled live test, pairing raw start and end strings with a preformatted
 * time string.
 */
package com.briralor.app.presentation.livetests

data class LiveTestUi(
    val id: Int,
    val testId: Int,
    val title: String,
    val startTime: String,
    val endTime: String,
    val formattedTime: String,
    val timeLimit: Int,
    val totalMarks: Int,
    val totalQuestions: Int = 0,
    val registeredCount: Int,
    val isRegistered: Boolean,
    val isCompleted: Boolean,
    val isFree: Boolean = true,
    val tags: List<String> = emptyList()
)
