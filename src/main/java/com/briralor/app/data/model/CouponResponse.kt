/*
 * Wraps a coupon reply whose getters read the nested data, falling back when it is absent.
 */
package com.briralor.app.data.model

data class CouponResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: CouponData? = null
) {
    /**
     * Null data or a null valid flag both yield false.
     */
    val valid: Boolean get() = data?.valid == true
    val discount: Int get() = data?.discount ?: 0
    val finalAmount: Int get() = data?.finalAmount ?: 0
    val message: String? get() = data?.message
}
