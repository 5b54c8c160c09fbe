/*
 * Wraps a practice exams reply: a success flag plus an optional PracticeExamsData payload.
 */
package com.briralor.app.data.model

data class PracticeExamsResponse(
    val success: Boolean,
    val data: PracticeExamsData? = null
)
