/*
 * Holds the reply data for a started or resumed practice attempt, with its progress counters
 * starting at zero.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class StartPracticeData(
    @SerializedName("attempt_id") val attemptId: Int,
    val resumed: Boolean,
    @SerializedName("answered_count") val answeredCount: Int = 0,
    @SerializedName("elapsed_seconds") val elapsedSeconds: Int = 0
)
