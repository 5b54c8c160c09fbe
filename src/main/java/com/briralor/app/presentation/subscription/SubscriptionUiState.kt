package com.briralor.app.presentation.subscription

import com.briralor.app.data.model.CurrentSubscription
import com.briralor.app.data.model.SubscriptionPlan

/**
 * Unlike the other flags, paymentRequired starts true, so a fresh state assumes payment is needed.
 * The Razorpay order and pending plan and coupon fields all default to null.
 */
data class SubscriptionUiState(
    val isLoading: Boolean = false,
    val current: CurrentSubscription? = null,
    val plans: List<SubscriptionPlan> = emptyList(),
    val paymentRequired: Boolean = true,
    val error: String? = null,
    val isProcessingPayment: Boolean = false,
    val paymentSuccess: Boolean = false,
    val paymentError: String? = null,
    val paymentMessage: String? = null,
    /** Razorpay order when payment is required: id, amount, key id for the SDK. */
    val razorpayOrderId: String? = null,
    val razorpayAmount: Int? = null,
    val razorpayKeyId: String? = null,
    /** Plan and coupon the user chose while payment is pending. */
    val pendingPlanId: String? = null,
    val pendingCouponCode: String? = null
)
