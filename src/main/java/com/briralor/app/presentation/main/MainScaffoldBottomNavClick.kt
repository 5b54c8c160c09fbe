package com.briralor.app.presentation.main

import androidx.navigation.NavController
import com.briralor.app.navigation.Screen

// Navigates to the tapped bottom bar destination unless it is already shown,
// keeping the home screen at the bottom of the back stack.
internal fun onBottomNavItemClick(item: BottomNavItem, currentRoute: String?, navController: NavController) {
    if (item.route != currentRoute) {
        navController.navigate(item.route) {
            // Clearing everything above home on each switch means Back from any tab returns home.
            popUpTo(Screen.NewHome.route) {
                inclusive = false
            }
            launchSingleTop = true
        }
    }
}
