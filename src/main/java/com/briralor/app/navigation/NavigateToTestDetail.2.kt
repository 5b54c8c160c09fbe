package com.briralor.app.navigation

import androidx.navigation.NavHostController

/**
 * Returns a callback that takes a test id; each call pushes a TestDetail route.
 */
internal fun NavigateToTestDetail(navController: NavHostController): (Int) -> Unit = {
    navController.navigate(Screen.TestDetail.createRoute(it))
}
