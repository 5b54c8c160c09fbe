/*
 * Envelope for a verification result, in which activated reads as false when data is missing.
 */
package com.briralor.app.data.model

data class PaymentVerifyResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: PaymentVerifyData? = null
) {
    val activated get() = data?.activated ?: false
    val message get() = data?.message
}
