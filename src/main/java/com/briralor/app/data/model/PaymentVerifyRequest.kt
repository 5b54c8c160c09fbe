/*
 * Request body that sends the three payment gateway values back for verification, together with
 * the plan and an optional coupon.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PaymentVerifyRequest(
    @SerializedName("razorpay_payment_id") val razorpayPaymentId: String,
    @SerializedName("razorpay_order_id") val razorpayOrderId: String,
    @SerializedName("razorpay_signature") val razorpaySignature: String,
    @SerializedName("plan_id") val planId: String,
    @SerializedName("coupon_code") val couponCode: String? = null
)
