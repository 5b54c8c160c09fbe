/*
 * Outcome of a test submission; every field has a default, so Gson can build it from partial JSON.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only score, totalMarks and error may stay null; the counts fall back to zero.
 */
data class SubmitTestResponse(
    val success: Boolean = false,
    val error: String? = null,
    val submitted: Boolean = false,
    val score: Float? = null,
    @SerializedName("total_marks") val totalMarks: Float? = null,
    val correct: Int = 0,
    val wrong: Int = 0,
    val unattempted: Int = 0,
    val percentage: Float = 0f,
    @SerializedName("already_submitted") val alreadySubmitted: Boolean = false
)
