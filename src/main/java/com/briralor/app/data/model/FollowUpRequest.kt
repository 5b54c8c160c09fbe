/*
 * Follow-up message tied to a question_id, with language defaulting to "hi".
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class FollowUpRequest(
    @SerializedName("question_id") val questionId: Int,
    val message: String,
    val language: String = "hi"
)
