/*
 * Renders the continue learning section as one lazy list row, passing the UI state straight
 * through to the section.
 */
package com.briralor.app.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item that shows the "continue learning" section. */
@Composable
internal fun LazyItemScope.ContinueLearningItem(
    ui: ContinueLearningUi,
    onNavigateToSeriesDetail: (Int) -> Unit,
    onNavigateToStudy: () -> Unit,
) {
    // Each callback is wrapped in a lambda that forwards its argument unchanged, so a series id
    // reaches the caller as given.
    ContinueLearningSection(
        ui = ui,
        onNavigateToSeriesDetail = { onNavigateToSeriesDetail(it) },
        onNavigateToStudy = { onNavigateToStudy() },
    )
}
