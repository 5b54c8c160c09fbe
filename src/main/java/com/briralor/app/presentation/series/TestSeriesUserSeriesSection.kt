/*
 * Produces a lazy-list item hosting a horizontal LazyRow of user series cards, with 8dp vertical
 * padding and 12dp gaps. The remembered content is keyed on the state object itself, not its list.
 * New series lists therefore show up because the row content reads userSeries.value when it runs,
 * not because the content is rebuilt.
 */
package com.briralor.app.presentation.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

internal fun TestSeriesUserSeriesSection(
    userSeries: State<List<UserSeriesUi>>,
    onSeriesClick: (Int) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    // Row content is rebuilt only when the series state or the click callback changes.
    val content =
        remember(userSeries, onSeriesClick) { TestSeriesUserSeriesRow(userSeries, onSeriesClick) }

    LazyRow(
        contentPadding = PaddingValues(vertical = Dp(8f)),
        horizontalArrangement = Arrangement.spacedBy(Dp(12f)),
        content = content,
    )
}
