/*
 * Immutable display record for one scheduled test, where counts, status flags, tags and languages
 * fall back to defaults when omitted.
 */
package com.briralor.app.presentation.dashboard

/**
 * The four status flags are separate fields, so nothing here stops isLive and isUpcoming both
 * being true.
 */
data class LiveTestUi(
    val id: Int,
    val testId: Int,
    val title: String,
    val startTime: String,
    val endTime: String,
    val timeLimit: Int,
    val totalMarks: Float,
    val totalQuestions: Int = 0,
    val registeredCount: Int = 0,
    val isLive: Boolean = false,
    val isUpcoming: Boolean = false,
    val isFree: Boolean = true,
    val isCompleted: Boolean = false,
    val tags: List<String> = emptyList(),
    val examName: String? = null,
    val languages: String = "English, Hindi"
)
