/*
 * Links a user test id to its remaining time, both read from snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PendingAttempt(
    @SerializedName("user_test_id") val userTestId: Int,
    @SerializedName("remaining_time") val remainingTime: Int
)
