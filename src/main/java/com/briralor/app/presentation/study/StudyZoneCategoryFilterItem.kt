/*
 * Renders the category filter row as a lazy list item. It reads the filter items and the selected
 * id from the current UI state on each composition, and it sends selections to the view model's
 * selectCategory. The item scope argument is unused.
 */
package com.briralor.app.presentation.study

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briralor.app.R
import com.briralor.app.presentation.common.CategoryFilter

class StudyZoneCategoryFilterItem(
    private val uiState: State<StudyZoneUiState>,
    private val viewModel: StudyZoneViewModel
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // Positional arguments follow named ones here. Kotlin allows this only when each named
        // argument sits in its declared position, so true and "All" fill the seventh and eighth
        // parameters.
        CategoryFilter(
            categories = uiState.value.filterItems,
            selectedCategoryId = uiState.value.selectedCategoryId,
            onCategorySelected = viewModel::selectCategory,
            modifier = Modifier.padding(horizontal = 16.dp),
            title = stringResource(R.string.browse_category),
            true,
            "All"
        )
        // Adds 16 dp of vertical space below the filter, before the next list item.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
