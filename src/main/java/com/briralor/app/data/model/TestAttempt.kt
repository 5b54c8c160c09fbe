/*
 * Describes one test attempt; score and endTime are nullable, and JSON keys use snake_case.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class TestAttempt(
    val id: Int,
    val status: String,
    val score: Float?,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String?
)
