/*
 * Holds order details that Gson reads from JSON, with snake_case keys mapped through
 * SerializedName and every field optional.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName, such as amount and free, use their own names as JSON keys.
 */
data class PaymentOrderData(
    @SerializedName("order_id") val orderId: String? = null,
    val amount: Int? = null,
    val currency: String? = null,
    @SerializedName("key_id") val keyId: String? = null,
    @SerializedName("plan_id") val planId: String? = null,
    @SerializedName("coupon_code") val couponCode: String? = null,
    @SerializedName("plan_name") val planName: String? = null,
    val free: Boolean = false,
    val message: String? = null
)
