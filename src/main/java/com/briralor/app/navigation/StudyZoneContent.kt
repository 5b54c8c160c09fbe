/*
 * Shows the study zone inside the scaffold padding, routing a content click to the PDF viewer for
 * that item and back clicks to the previous screen.
 */
package com.briralor.app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.briralor.app.presentation.study.StudyZoneScreen

@Composable
internal fun StudyZoneContent(
    navController: NavHostController,
    paddingValues: PaddingValues
) {
    StudyZoneScreen(
        modifier = Modifier.padding(paddingValues),
        onContentClick = { item ->
            navController.navigate(Screen.PdfViewer.createRoute(item))
        },
        onCategorySelect = { },
        onFilterChange = { },
        onBackClick = {
            navController.navigateUp()
        },
        onRetry = { navController.navigate(Screen.Study.route) { popUpTo(Screen.Study.route) { inclusive = true } } }
    )
}
