/*
 * Builds the navigation destination body for LoginScreen and ignores the back stack entry. The
 * same AuthViewModel is passed to the screen and also captured by LoginOnSuccessAction. As a
 * result, the success callback reads the exam-selection state held by the screen's own view model.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.auth.LoginScreen

@ExperimentalMaterial3Api
@ExperimentalFoundationApi
internal fun LoginComposable(
    authViewModel: AuthViewModel,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    LoginScreen(
        onNavigateToSignup = LoginOnSignupAction(navController),
        onLoginSuccess = LoginOnSuccessAction(authViewModel, navController),
        viewModel = authViewModel,
    )
}
