/*
 * Shows the hero section with the points total and the double-points flag from the current UI
 * state, and recomposes when that state changes.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ReferralHeroItem(
    private val uiState: State<ReferralUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val state = uiState.value
        HeroSection(
            totalPoints = state.points,
            doublePointsEnabled = state.doublePointsEnabled
        )
    }
}
