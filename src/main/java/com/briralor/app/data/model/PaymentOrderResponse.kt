/*
 * Wraps an order result in a success and error envelope, and exposes the nested data fields as
 * top-level getters.
 */
package com.briralor.app.data.model

data class PaymentOrderResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: PaymentOrderData? = null
) {
    val orderId get() = data?.orderId
    val amount get() = data?.amount
    val currency get() = data?.currency
    val keyId get() = data?.keyId
    val planId get() = data?.planId
    val couponCode get() = data?.couponCode
    val planName get() = data?.planName
    /**
     * Falls back to false when data is null, so callers always get a non-null Boolean.
     */
    val free get() = data?.free ?: false
    val message get() = data?.message
}
