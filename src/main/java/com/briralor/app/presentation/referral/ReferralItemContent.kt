/*
 * Draws the referral at a list index as a ReferralListItem with horizontal padding.
 */
package com.briralor.app.presentation.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.briralor.app.data.model.ReferralItem

internal class ReferralItemContent(
    private val items: List<Any?>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The cast throws unless items holds a ReferralItem at this index.
        val referralItem = items[index] as ReferralItem

        ReferralListItem(
            item = referralItem,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
