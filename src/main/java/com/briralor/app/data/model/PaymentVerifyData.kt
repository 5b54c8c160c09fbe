/*
 * Result of verifying a payment: whether activation happened, plus an optional message.
 */
package com.briralor.app.data.model

data class PaymentVerifyData(
    val activated: Boolean = false,
    val message: String? = null
)
