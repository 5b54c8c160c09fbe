/*
 * Builds the navigation destination body for the main scaffold and follows the same pattern as the
 * attempted destination. The returned lambda ignores its back stack entry and passes the
 * controller, the auth view model and the padding-aware body from MainScaffoldContent to
 * MainScaffoldWrapper.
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
internal fun MainScaffoldComposable(
    navController: NavHostController,
    authViewModel: AuthViewModel,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    MainScaffoldWrapper(navController, authViewModel, MainScaffoldContent(navController))
}
