/*
 * Referral counters keyed by snake_case JSON names; ReferralData's stats getter fills only
 * totalReferrals and leaves the other three at zero.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class ReferralStats(
    @SerializedName("total_referrals") val totalReferrals: Int = 0,
    @SerializedName("completed_referrals") val completedReferrals: Int = 0,
    @SerializedName("pending_referrals") val pendingReferrals: Int = 0,
    @SerializedName("total_earned") val totalEarned: Int = 0
)
