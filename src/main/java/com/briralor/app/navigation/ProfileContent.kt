package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.profile.ProfileScreen

// Profile Screen
@Composable
internal fun ProfileContent(
    navController: NavHostController,
    paddingValues: PaddingValues
) {
    // The upgrade click opens the plans. Search and notifications are pushed above the profile,
    // which stays on the back stack.
    ProfileScreen(
        modifier = Modifier.padding(paddingValues),
        onUpdateClick = NavigateSubscription(navController),
        onSearchClick = { navController.navigate(Screen.Search.route) },
        onNotificationClick = { navController.navigate(Screen.Notification.route) }
    )
}
