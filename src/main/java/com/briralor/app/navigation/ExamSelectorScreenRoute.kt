/*
 * Shows the exam selector and wires up its two outcomes. Back simply pops the stack. Continue
 * first refreshes the exam selection status in the shared AuthViewModel and then navigates to the
 * new home screen.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.exam.ExamSelectorScreen

internal class ExamSelectorScreenRoute(
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        ExamSelectorScreen(
            onBack = { navController.popBackStack() },
            onContinue = {
                authViewModel.refreshExamsSelectionStatus()
                navController.navigate(Screen.NewHome.route) {
                    // Popping up to the selector inclusively removes it from the back stack, so
                    // pressing back from home does not return to it.
                    popUpTo(Screen.ExamSelector.route) { inclusive = true }
                }
            }
        )
    }
}
