/*
 * Request body asking for a payment order for a plan, with an optional coupon.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PaymentOrderRequest(
    @SerializedName("plan_id") val planId: String,
    @SerializedName("coupon_code") val couponCode: String? = null
)
