package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Coupon data ({ valid, discount, final_amount, message }).
 */
data class CouponData(
    val valid: Boolean = false,
    val discount: Int = 0,
    @SerializedName("final_amount") val finalAmount: Int = 0,
    val message: String? = null
)
