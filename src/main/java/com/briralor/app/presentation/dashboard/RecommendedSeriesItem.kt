/*
 * Renders the recommended series block as one lazy list row: a flat, outlined card holding filter
 * tabs followed by one card per series, then an 8 dp gap. The series list is read from a State
 * during composition, so this row recomposes when that value changes.
 */
package com.briralor.app.presentation.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lazy list item with a card of filter tabs and the recommended test series. */
@Composable
internal fun LazyItemScope.RecommendedSeriesItem(
    recommendedSeries: State<List<TestSeriesUi>>,
    onNavigateToSeriesDetail: (Int) -> Unit,
) {
    // A 1 dp half-transparent border with zero elevation outlines the card instead of giving it a
    // shadow.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            SeriesFilterTabs()
            Spacer(Modifier.height(8.dp))
            // An empty list leaves only the tabs. Every series card is composed inside this single
            // lazy item, and a click passes that series' id on.
            recommendedSeries.value.forEach { series ->
                TestSeriesCard(series = series, onClick = { onNavigateToSeriesDetail(series.id) })
            }
        }
    }
    // This gap sits outside the card and separates it from the next list row.
    Spacer(Modifier.height(8.dp))
}
