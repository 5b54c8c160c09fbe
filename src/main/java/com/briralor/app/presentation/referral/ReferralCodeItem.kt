/*
 * Draws the referral code card from the current UI state. It passes the code, the referral points,
 * the condition text and the Android context to ReferralCodeCard.
 */
package com.briralor.app.presentation.referral

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ReferralCodeItem(
    private val context: Context,
    private val uiState: State<ReferralUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The state is read once, so every card argument comes from the same ReferralUiState
        // value.
        val state = uiState.value

        // If textSettings or its condition is null, a fixed English phrase is shown instead.
        ReferralCodeCard(
            code = state.referralCode,
            points = state.referralPoints,
            condition = state.textSettings?.condition ?: "when friend completes first test",
            context = context,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
