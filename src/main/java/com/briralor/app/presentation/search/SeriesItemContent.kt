/*
 * Composable item renderer that looks up the series at the given index and draws a
 * SeriesResultCard whose click sends that series' id to onSeriesClick.
 */
package com.briralor.app.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.briralor.app.data.model.SearchSeriesItem

internal class SeriesItemContent(
    private val items: List<SearchSeriesItem>,
    private val onSeriesClick: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws here, so the list must declare exactly items.size entries.
        val item = items[index]
        // Keying remember on the handler and the item keeps one SeriesItemClick across
        // recompositions and builds a new one only when either changes.
        SeriesResultCard(
            series = item,
            onClick = remember(onSeriesClick, item) { SeriesItemClick(onSeriesClick, item) },
        )
    }
}
