package com.briralor.app.navigation

/**
 * A chosen plan needs no navigation: the subscription screen creates its order itself.
 */
internal object SubscriptionSelectionCallback : (String) -> Unit {
    override fun invoke(planId: String) {}
}
