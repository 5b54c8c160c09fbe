/*
 * Logs the user out through the view model first, then opens the login route and pops the back
 * stack up to and including the new-home entry.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel

internal class LogoutAction(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        authViewModel.logout()
        navController.navigate(Screen.Login.route) {
            popUpTo(Screen.NewHome.route) { inclusive = true }
        }
    }
}
