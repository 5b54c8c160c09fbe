/*
 * Holds everything the practice test screen shows in one immutable data class, so each change
 * means copying it with new field values.
 */
package com.briralor.app.presentation.practice

import com.briralor.app.data.model.PracticeQuestion

/**
 * With all defaults it is empty and idle at index 0, and isCorrect, being a nullable Boolean, has
 * three states: null, true or false.
 */
data class PracticeTestUiState(
    val isLoading: Boolean = false,
    val attemptId: Int? = null,
    val topicName: String = "",
    val questions: List<PracticeQuestion> = emptyList(),
    val currentIndex: Int = 0,
    val isSubmitting: Boolean = false,
    val isAnswered: Boolean = false,
    val selectedAnswer: String? = null,
    val isCorrect: Boolean? = null,
    val correctOption: String? = null,
    val explanation: String? = null,
    val isComplete: Boolean = false,
    val error: String? = null,
    val initialElapsedSeconds: Int = 0,
    // Chat state
    val chatMessages: List<ChatMessage> = emptyList(),
    val isChatLoading: Boolean = false
)
