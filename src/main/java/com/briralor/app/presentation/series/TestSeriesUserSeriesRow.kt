/*
 * Each time the content lambda runs, it reads userSeries.value once. It hands that one list to the
 * key, content-type and item builders, so every index lookup in a pass sees the same snapshot. The
 * item count comes from that same list, which keeps indexes in range.
 */
package com.briralor.app.presentation.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** Lazy row content: one compact card per user series, keyed by [TestSeriesUserSeriesKey]. */
internal fun TestSeriesUserSeriesRow(
    userSeries: State<List<UserSeriesUi>>,
    onSeriesClick: (Int) -> Unit,
) = object : (LazyListScope) -> Unit {
    override fun invoke(
        lazyRowScope: LazyListScope,
    ) {
        val items: List<UserSeriesUi> =
            userSeries.value

        val itemKey: ((UserSeriesUi) -> Any)? =
            TestSeriesUserSeriesKey

        val contentType: (UserSeriesUi) -> Any? =
            testSeriesNullContentType

        val itemContent: @Composable LazyItemScope.(Int) -> Unit =
            testSeriesItemContent(items, onSeriesClick)

        val size: Int =
            items.size

        val key: ((Int) -> Any)? =
            if (itemKey != null) {
                // A row with id 5 gets the key "user_5", so its item keeps its identity when rows
                // reorder.
                testSeriesKeyAt(itemKey, items)
            } else {
                null
            }

        lazyRowScope.items(
            size,
            key,
            testSeriesContentTypeAt(contentType, items),
            itemContent,
        )
    }
}
