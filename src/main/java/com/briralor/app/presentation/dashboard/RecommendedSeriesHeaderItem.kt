/*
 * Renders the recommended series header as a lazy list row, with 8 dp of space above and below it.
 */
package com.briralor.app.presentation.dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lazy list item with the header of the recommended series block. */
@Composable
internal fun LazyItemScope.RecommendedSeriesHeaderItem(
    onNavigateToTestSeries: () -> Unit,
) {
    // With the matching spacer after the header, the row gets 16 dp of padding in total.
    Spacer(Modifier.height(8.dp))
    RecommendedSeriesHeader(onNavigateToTestSeries = onNavigateToTestSeries)
    Spacer(Modifier.height(8.dp))
}
