/*
 * Holds a subscription reply: success flag or error, current subscription, plans, and
 * paymentRequired, which defaults to true.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    val success: Boolean = false,
    val error: String? = null,
    @SerializedName("payment_required") val paymentRequired: Boolean = true,
    val current: CurrentSubscription? = null,
    val plans: List<SubscriptionPlan>? = null
)
