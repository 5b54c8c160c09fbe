/*
 * Callback that opens a series' detail screen, building its route from the given series id.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

// Series Detail
internal class SeriesViewAction(private val navController: NavHostController) : Function1<Int, Unit> {
    override fun invoke(seriesId: Int) {
        navController.navigate(Screen.SeriesView.createRoute(seriesId))
    }
}
