/*
 * Billing stand-in: the payment gateway's checkout, which the app opens with the order's key, id and
 * amount. No gateway runs here. Every checkout ends unpaid (reported like a cancelled payment)
 * unless a test's own call sets [pays]; the server's payment/verify still decides whether the plan
 * activates.
 */
package com.briralor.app.presentation.subscription

/**
 * Being an object, pays is one flag shared by every caller in the process. checkout calls exactly
 * one callback, synchronously, before it returns.
 */
internal object PaymentGateway {
    /** Whether a checkout completes with a payment; only a test sets it, nothing in the app does. */
    @Volatile
    var pays = false

    /** Answers through onPaid(paymentId, orderId, signature) or onError(code, description). */
    fun checkout(
        keyId: String?,
        orderId: String,
        amount: Int?,
        onPaid: (String, String, String) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        // The paid values are built from the order id: order_1 gives pay_order_1 and
        // signature_order_1. The amount is divided by 100 and truncated, so 49999 reads ₹499 and
        // null reads ₹0.
        if (pays) onPaid("pay_$orderId", orderId, "signature_$orderId")
        else onError(0, "Payment of ₹${(amount ?: 0) / 100} was not completed")
    }
}
