/*
 * Renders the subscription card as a lazy-list item and passes the upgrade callback through
 * unchanged.
 */
package com.briralor.app.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.briralor.app.data.model.ProfileUser

internal class ProfileScreenSubscriptionItem(
    private val user: ProfileUser?,
    private val onNavigateToSubscription: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SubscriptionCard(
            isPremium = user?.isPremium == true,
            planName = user?.planName,
            endDate = user?.subscriptionEndDate,
            onUpgradeClick = onNavigateToSubscription
        )
    }
}
