/*
 * Builds the navigation destination body for the AttemptedScreen destination. The returned lambda
 * runs inside an AnimatedContentScope, ignores its back stack entry, and passes three things to
 * MainScaffoldWrapper: the controller, the auth view model and the padding-aware body built by
 * AttemptedContent.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel

@OptIn(ExperimentalSharedTransitionApi::class)
@ExperimentalMaterial3Api
@ExperimentalFoundationApi
internal fun AttemptedComposable(
    navController: NavHostController,
    authViewModel: AuthViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MainScaffoldWrapper(navController, authViewModel, AttemptedContent(navController))
}
