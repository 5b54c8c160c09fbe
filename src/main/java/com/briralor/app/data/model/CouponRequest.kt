/*
 * Holds a coupon code and an integer amount for a coupon request.
 */
package com.briralor.app.data.model

data class CouponRequest(
    val code: String,
    val amount: Int
)
