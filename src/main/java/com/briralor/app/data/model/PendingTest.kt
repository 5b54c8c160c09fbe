/*
 * Unfinished test entry with a user test id, test id, title and remaining time, mapped from
 * snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PendingTest(
    @SerializedName("user_test_id") val userTestId: Int,
    @SerializedName("test_id") val testId: Int,
    val title: String,
    @SerializedName("remaining_time") val remainingTime: Int
)
