/*
 * Composable destination for the subscription route that ignores the animation scope and back
 * stack entry and shows subscription content inside MainScaffoldWrapper with the shared controller
 * and auth view model.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel

internal class SubscriptionDestination(
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        MainScaffoldWrapper(
            navController = navController,
            authViewModel = authViewModel,
            content = { SubscriptionScreenContent(navController)(it) }
        )
    }
}
