package com.briralor.app.data.model

// ===== Coupon Models =====

data class CouponRequest(
    val code: String,
    val amount: Int
)
