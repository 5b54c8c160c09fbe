/*
 * Renders the dashboard destination by reading the dashboard view model's state and deriving the
 * user's name, contact and premium flag from it. These are handed to MainScaffold, which hosts the
 * tests screen as its body. Every navigation callback uses the same NavHostController, either
 * through small action objects or through inline lambdas.
 */
package com.briralor.app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.briralor.app.presentation.auth.AuthViewModel
import com.briralor.app.presentation.dashboard.DashboardViewModel
import com.briralor.app.presentation.main.MainScaffold
import com.briralor.app.presentation.test.TestsScreen

internal class DashboardScreenRoute(
    private val navController: NavHostController,
    private val authViewModel: AuthViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // hiltViewModel() scopes the view model to the current back stack entry, so recomposition
        // reuses the same instance.
        val vm: DashboardViewModel = hiltViewModel()
        val state by vm.uiState.collectAsState()
        // Each step is null-safe, so until the state holds data the user is null and the name and
        // contact stay null.
        val user = state.data?.data?.user
        val userName = user?.name
        // Falls back to the mobile number when no e-mail is known
        val userEmail = user?.email ?: user?.mobile
        // A missing user or a missing flag both count as not premium.
        val isPremium = user?.isPremium ?: false

        // The scaffold's padding is passed to TestsScreen so its content stays inside the area the
        // scaffold leaves free.
        MainScaffold(
            navController = navController,
            userName = userName,
            userEmail = userEmail,
            isPremium = isPremium,
            onLogout = MainScaffoldLogoutAction(authViewModel, navController),
        ) { paddingValues ->
            TestsScreen(
                modifier = Modifier.padding(paddingValues),
                onItemClick = TestsScreenItemAction(navController),
                onExitClick = TestsScreenExitAction(navController),
                onSearchClick = { navController.navigate(Screen.Search.route) },
                onNotificationsClick = { navController.navigate(Screen.Notification.route) }
            )
        }
    }
}
