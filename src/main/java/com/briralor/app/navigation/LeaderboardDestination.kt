/*
 * Shows the leaderboard for the userTestId read from the back stack entry's arguments, and handles
 * back by popping the stack.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.test.LeaderboardScreen

@Composable
internal fun AnimatedContentScope.LeaderboardDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    // A missing arguments bundle falls back to 0, and getInt also returns 0 for an absent key, so
    // the screen receives 0 in both cases.
    val userTestId = backStackEntry.arguments?.getInt("userTestId") ?: 0
    LeaderboardScreen(
        userTestId = userTestId,
        onBack = { navController.popBackStack() }
    )
}
