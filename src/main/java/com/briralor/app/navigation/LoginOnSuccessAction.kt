/*
 * Decides where a successful login lands and clears the welcome flow from the back stack on the
 * way.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel

internal class LoginOnSuccessAction(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
) : (() -> Unit) {
    override fun invoke() {
        // This value is read once per invocation: true routes to NewHome and false routes to
        // ExamSelector, and in both cases Welcome is popped inclusively.
        val hasExamsSelected = authViewModel.hasExamsSelected.value
        navController.navigate(
            if (hasExamsSelected) Screen.NewHome.route else Screen.ExamSelector.route,
            NavigateToWelcomePopUp,
        )
    }
}
