/*
 * Carries the referral payload read from JSON. SerializedName maps the snake_case keys onto
 * camelCase properties, and ReferralResponse wraps this class and forwards its values.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The stats getter builds a new ReferralStats on each read, so the completed, pending and earned
 * counts always stay at their zero defaults.
 */
data class ReferralData(
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("points_balance") val points: Int = 0,
    @SerializedName("referral_points") val referralPoints: Int = 100,
    @SerializedName("double_points_enabled") val doublePointsEnabled: Boolean = false,
    @SerializedName("text_settings") val textSettings: ReferralTextSettings? = null,
    @SerializedName("total_referrals") val totalReferrals: Int = 0,
    val referrals: List<ReferralItem>? = null,
    val transactions: List<PointTransaction>? = null,
    @SerializedName("redemption_options") val redemptionOptions: List<RedemptionOption>? = null
) {
    // Stats built from the total referral count only
    val stats: ReferralStats
        get() = ReferralStats(
            totalReferrals = totalReferrals
        )
}
