/*
 * Subscription state; Gson reads is_premium and end_date from snake_case keys, and premium
 * defaults to false.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class CurrentSubscription(
    @SerializedName("is_premium") val isPremium: Boolean = false,
    val status: String?,
    @SerializedName("end_date") val endDate: String?,  // Backend: end_date
    val plan: String?
)
