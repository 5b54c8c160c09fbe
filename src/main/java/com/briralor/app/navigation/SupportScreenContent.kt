/*
 * Builds the support screen inside the padding supplied by the scaffold and applies that padding
 * as a modifier.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.support.SupportScreen

internal class SupportScreenContent(
    private val navController: NavHostController
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        SupportScreen(
            modifier = Modifier.padding(paddingValues),
            onOpenSearch = SupportOpenSearch(navController),
            onOpenNotifications = SupportOpenNotifications(navController)
        )
    }
}
