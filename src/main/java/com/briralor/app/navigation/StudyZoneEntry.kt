/*
 * Wraps the study zone content in MainScaffoldWrapper and hands the scaffold's padding to
 * StudyZoneContent. It extends AnimatedContentScope, so it can only be called inside an animated
 * content scope.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel

@Composable
internal fun AnimatedContentScope.StudyZoneEntry(
    navController: NavHostController,
    authViewModel: AuthViewModel
) {
    MainScaffoldWrapper(
        navController = navController,
        authViewModel = authViewModel
    ) { paddingValues ->
        StudyZoneContent(navController, paddingValues)
    }
}
