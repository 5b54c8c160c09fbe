/*
 * Builds a lazy-list item showing the category filter, fed from the categories and selected-id
 * state, with selections routed to the view model.
 */
package com.briralor.app.presentation.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.briralor.app.presentation.common.CategoryFilter
import com.briralor.app.presentation.common.FilterItem

/**
 * Both state values are read inside the item lambda, so the item recomposes when either changes.
 */
internal fun TestSeriesCategoryItem(
    categories: State<List<FilterItem>>,
    selectedCategoryId: State<Int?>,
    viewModel: TestSeriesViewModel
): @Composable LazyItemScope.() -> Unit = {
    CategoryFilter(
        categories.value,
        selectedCategoryId.value,
        TestSeriesCategorySelect(viewModel)
    )
}
