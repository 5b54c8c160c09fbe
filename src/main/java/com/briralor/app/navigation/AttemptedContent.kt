/*
 * Produces the scaffold body for AttemptedScreen. The returned lambda receives the scaffold's
 * inner padding and applies it as the screen's modifier. It also supplies one callback object per
 * screen event, and each object holds the same NavHostController, so every click becomes a
 * navigate call.
 */
package com.briralor.app.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.attempted.AttemptedScreen

@ExperimentalSharedTransitionApi
@ExperimentalMaterial3Api
@ExperimentalFoundationApi
internal fun AttemptedContent(
    navController: NavHostController,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    AttemptedScreen(
        modifier = Modifier.padding(paddingValues),
        onTestClick = TestResultNavigation(navController),
        onResumeTest = TestTakingNavigation(navController),
        onGoToTest = TestDetailNavigation(navController),
        onNavigateToSearch = SearchNavigation(navController),
        onNavigateToNotifications = NotificationNavigation(navController),
    )
}
