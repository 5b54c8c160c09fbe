/*
 * Hosts the daily quiz route by wrapping the quiz content in MainScaffoldWrapper. The wrapper
 * receives the controller and the auth view model, and then supplies the padding to the content
 * lambda.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel

@Composable
internal fun AnimatedContentScope.DailyQuizDestination(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
    authViewModel: AuthViewModel
) {
    // The padding given to the lambda is forwarded unchanged into DailyQuizContent.
    MainScaffoldWrapper(
        navController = navController,
        authViewModel = authViewModel
    ) { paddingValues ->
        DailyQuizContent(
            navController = navController,
            paddingValues = paddingValues
        )
    }
}
