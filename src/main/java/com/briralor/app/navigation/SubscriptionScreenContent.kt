/*
 * Builds the subscription screen inside the scaffold's padding, applying that padding as a
 * modifier and turning the search and notification actions into callbacks on the same controller.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.subscription.SubscriptionScreen

internal class SubscriptionScreenContent(
    private val navController: NavHostController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        SubscriptionScreen(
            modifier = Modifier.padding(paddingValues),
            onSelectPlan = SubscriptionSelectionCallback,
            onOpenSearch = SubscriptionOpenSearch(navController),
            onOpenNotifications = SubscriptionOpenNotifications(navController)
        )
    }
}
