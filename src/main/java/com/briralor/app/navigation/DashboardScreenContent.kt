/*
 * Renders the main scaffold for the dashboard. It takes the header name, contact and premium flag
 * from the dashboard view model's user, and hands logout and inner content callables the same nav
 * controller.
 */
package com.briralor.app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.dashboard.DashboardViewModel
import com.briralor.app.presentation.main.MainScaffold

@Composable
internal fun DashboardScreenContent(
    navController: NavHostController,
    authViewModel: AuthViewModel
) {
    val dashboardViewModel: DashboardViewModel = hiltViewModel()
    val dashboardState by dashboardViewModel.uiState.collectAsState()
    // Both levels of data are nullable, so until the state holds a user the name and contact are
    // null and isPremium falls back to false.
    val user = dashboardState.data?.data?.user

    MainScaffold(
        navController = navController,
        userName = user?.name,
        // Falls back to the mobile number when no e-mail is set
        userEmail = user?.email ?: user?.mobile,
        isPremium = user?.isPremium ?: false,
        onLogout = LogoutAction(authViewModel, navController),
        content = MainScaffoldContent(navController)
    )
}
