package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

// Data part of the start test response
data class StartTestData(
    @SerializedName("user_test_id") val userTestId: Int? = null,
    @SerializedName("remaining_time") val remainingTime: Int? = null,
    @SerializedName("remaining_seconds") val remainingSeconds: Int? = null,
    val language: String? = null,
    val resumed: Boolean = false
)
