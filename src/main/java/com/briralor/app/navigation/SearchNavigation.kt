/*
 * Callback that opens the Search route with default options, with no pop-up or single-top
 * handling.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class SearchNavigation(
    private val navController: NavHostController,
) : (() -> Unit) {
    override fun invoke() {
        navController.navigate(Screen.Search.route)
    }
}
