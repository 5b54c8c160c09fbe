/*
 * Immutable snapshot of what the referral screen shows: loading and redeeming flags, an error
 * message, the code, point balances, history lists and redemption options.
 */
package com.briralor.app.presentation.referral

import com.briralor.app.data.model.PointTransaction
import com.briralor.app.data.model.RedemptionOption
import com.briralor.app.data.model.ReferralItem
import com.briralor.app.data.model.ReferralStats
import com.briralor.app.data.model.ReferralTextSettings

/**
 * Defaults describe the state before any load: an empty code and lists, null stats and text
 * settings, zero points and a referral reward of 100.
 */
data class ReferralUiState(
    val isLoading: Boolean = false,
    val isRedeeming: Boolean = false,
    val error: String? = null,
    val referralCode: String = "",
    val points: Int = 0,
    val referralPoints: Int = 100,
    val doublePointsEnabled: Boolean = false,
    val textSettings: ReferralTextSettings? = null,
    val stats: ReferralStats? = null,
    val referrals: List<ReferralItem> = emptyList(),
    val transactions: List<PointTransaction> = emptyList(),
    val redemptionOptions: List<RedemptionOption> = emptyList()
)
