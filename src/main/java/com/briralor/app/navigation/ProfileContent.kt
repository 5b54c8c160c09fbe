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
    // The update click does nothing. Search and notifications are pushed above the profile, which
    // stays on the back stack.
    ProfileScreen(
        modifier = Modifier.padding(paddingValues),
        onUpdateClick = ProfileNoOpAction,
        onSearchClick = { navController.navigate(Screen.Search.route) },
        onNotificationClick = { navController.navigate(Screen.Notification.route) }
    )
}
