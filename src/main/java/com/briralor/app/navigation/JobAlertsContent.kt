/*
 * Draws the job alerts screen as content that takes padding, so a caller's scaffold can host it,
 * and turns taps on that screen into navigation on the given controller.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.jobalerts.JobAlertsScreen

internal class JobAlertsContent(private val navController: NavHostController): @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        JobAlertsScreen(
            modifier = Modifier.padding(paddingValues),
            onJobClick = { jobId -> navController.navigate(Screen.JobDetail.createRoute(jobId)) },
            onSearchClick = { navController.navigate(Screen.Search.route) },
            onNotificationClick = { navController.navigate(Screen.Notification.route) }
        )
    }
}
