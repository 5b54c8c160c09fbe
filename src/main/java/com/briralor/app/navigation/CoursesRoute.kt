/*
 * Shows the courses destination inside the shared main scaffold and passes the scaffold's inner
 * padding on to the courses screen. Taps on notifications and search push those routes onto the
 * same controller, so going back returns here.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.pages.CoursesScreen

/**
 * As a composable function type taking the animated scope and back-stack entry, an instance can
 * stand wherever a destination's content lambda is expected.
 */
internal class CoursesRoute(private val navController: NavHostController, private val authViewModel: AuthViewModel): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MainScaffoldWrapper(navController, authViewModel) { innerPadding ->
            CoursesScreen(
                modifier = Modifier.padding(innerPadding),
                onCourseClick = { },
                onNotificationClick = { navController.navigate(Screen.Notification.route) },
                onSearchClick = { navController.navigate(Screen.Search.route) }
            )
        }
    }
}
