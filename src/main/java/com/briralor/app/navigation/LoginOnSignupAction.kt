/*
 * Callback object that, when invoked, navigates from login to the Signup route with default
 * options.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class LoginOnSignupAction(
    private val navController: NavHostController,
) : (() -> Unit) {
    override fun invoke() {
        navController.navigate(Screen.Signup.route)
    }
}
