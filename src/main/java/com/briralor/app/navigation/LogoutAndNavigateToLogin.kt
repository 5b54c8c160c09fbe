/*
 * Logout callback for MainScaffold: it calls AuthViewModel.logout and then opens Login.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

import com.briralor.app.presentation.auth.AuthViewModel

internal class LogoutAndNavigateToLogin(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        authViewModel.logout()
        navController.navigate(Screen.Login.route) {
            // With inclusive set, NewHome and everything above it are removed, so Back from Login
            // cannot return there.
            popUpTo(Screen.NewHome.route) { inclusive = true }
        }
    }
}
