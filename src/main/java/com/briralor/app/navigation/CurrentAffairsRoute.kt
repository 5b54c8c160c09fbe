/*
 * Shows the current affairs destination inside the shared main scaffold, with the scaffold's inner
 * padding applied to the screen. The search and notification callbacks push their routes onto the
 * controller this route holds, so the back stack returns here afterwards.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.currentaffairs.CurrentAffairsScreen

/**
 * Being a composable function type over scope and back-stack entry lets an instance be passed
 * directly as a destination's content.
 */
internal class CurrentAffairsRoute(private val navController: NavHostController, private val authViewModel: AuthViewModel): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MainScaffoldWrapper(navController, authViewModel) { innerPadding ->
            CurrentAffairsScreen(
                modifier = Modifier.padding(innerPadding),
                onSectionClick = { },
                onSearchClick = { navController.navigate(Screen.Search.route) },
                onNotificationClick = { navController.navigate(Screen.Notification.route) }
            )
        }
    }
}
