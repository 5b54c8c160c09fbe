/*
 * Builds the referral screen inside the padding supplied by the scaffold and applies that padding
 * as a modifier.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.referral.ReferralScreen

internal class ReferralScreenContent(
    private val navController: NavHostController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        ReferralScreen(
            modifier = Modifier.padding(paddingValues),
            onOpenSearch = ReferralOpenSearch(navController),
            onOpenNotifications = ReferralOpenNotifications(navController)
        )
    }
}
