package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ReferralStatsItem(
    private val uiState: State<ReferralUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Missing stats show as zero referrals, and points comes from referralPoints rather than
        // the points total used by the hero section. The stats carry only the total, so the
        // completed count comes from the referrals' statuses.
        StatsRow(
            totalReferrals = uiState.value.stats?.totalReferrals ?: 0,
            completedReferrals = uiState.value.referrals.count { it.status == "completed" },
            points = uiState.value.referralPoints,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
