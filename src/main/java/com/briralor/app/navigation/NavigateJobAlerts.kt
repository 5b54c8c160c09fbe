/*
 * Navigates the held controller to the job-alerts route when invoked.
 */
package com.briralor.app.navigation

import androidx.navigation.NavHostController

internal class NavigateJobAlerts(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.JobAlerts.route)
    }
}
