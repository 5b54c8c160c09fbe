package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

// ── Test Result ──
data class TestResult(
    val score: Float = 0f, val percentage: Float = 0f,
    val correct: Int = 0, val wrong: Int = 0, val unattempted: Int = 0,
    @SerializedName("time_taken") val timeTaken: Int = 0,
    @SerializedName("completed_at") val completedAt: String = "",
)
