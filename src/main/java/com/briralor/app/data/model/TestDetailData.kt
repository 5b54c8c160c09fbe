/*
 * Payload of a test detail reply: the test, past attempts, any pending attempt, and access flags.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Unless sent, paymentRequired and canAccess are true and requiresPremium is false.
 */
data class TestDetailData(
    val test: TestItem? = null,
    val attempts: List<TestAttempt>? = null,
    @SerializedName("pending_attempt") val pendingAttempt: PendingAttempt? = null,
    @SerializedName("payment_required") val paymentRequired: Boolean = true,
    @SerializedName("can_access") val canAccess: Boolean = true,
    @SerializedName("requires_premium") val requiresPremium: Boolean = false
)
