/*
 * Draws the redemption option at a list index as a RedemptionCard, taking the points balance and
 * the redeeming flag from the shared UI state. Tapping the card writes that option into the shared
 * showRedeemDialog state.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briralor.app.data.model.RedemptionOption

internal class RedemptionItemContent(
    private val items: List<Any?>,
    private val uiState: State<ReferralUiState>,
    private val showRedeemDialog: MutableState<RedemptionOption?>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The cast throws if the element at this index is not a RedemptionOption, so callers must
        // pass only indices that hold redemption options.
        val option = items[index] as RedemptionOption

        // Both values are read from uiState during composition, so a change to the points or the
        // redeeming flag recomposes this card.
        RedemptionCard(
            option = option,
            points = uiState.value.points,
            isRedeeming = uiState.value.isRedeeming,
            // The click handler is kept across recompositions for the same option
            onRedeemClick = remember(option) { { showRedeemDialog.value = option } },
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
    }
}
