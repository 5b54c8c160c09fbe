/*
 * Carries the attempt id, which Gson serializes under the snake_case key attempt_id.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class CompleteAttemptRequest(
    @SerializedName("attempt_id") val attemptId: Int
)
