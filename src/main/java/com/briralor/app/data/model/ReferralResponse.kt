/*
 * Wraps a referral call's success flag, error text and optional ReferralData. Its getters read
 * through to data, so callers need no null check on data itself.
 */
package com.briralor.app.data.model

data class ReferralResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: ReferralData? = null
) {
    // Helper accessors
    val referralCode: String? get() = data?.referralCode
    /**
     * When data is null, points falls back to 0 and referralPoints to 100, matching ReferralData's
     * own defaults.
     */
    val points: Int get() = data?.points ?: 0
    val referralPoints: Int get() = data?.referralPoints ?: 100
    val doublePointsEnabled: Boolean get() = data?.doublePointsEnabled ?: false
    val textSettings: ReferralTextSettings? get() = data?.textSettings
    val stats: ReferralStats? get() = data?.stats
    val referrals: List<ReferralItem>? get() = data?.referrals
    val transactions: List<PointTransaction>? get() = data?.transactions
    val redemptionOptions: List<RedemptionOption>? get() = data?.redemptionOptions
}
