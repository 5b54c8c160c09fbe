/*
 * Follow-up reply text paired with an is_ai flag mapped from JSON.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class FollowUpData(
    val reply: String,
    @SerializedName("is_ai") val isAi: Boolean
)
