/*
 * A section title item whose text depends on the category filter. It is shown with the outlined
 * NewReleases icon.
 */
package com.briralor.app.presentation.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NewReleases
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.briralor.app.R

class StudyZoneSectionTitleItem(private val uiState: State<StudyZoneUiState>) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        // Selected category name, or "recently added" when no category is selected
        val selectedCategory = if (uiState.value.selectedCategoryId != null) {
            // If the selected id matches no filter item, the title falls back to the literal
            // "Materials". For example, selectedCategoryId 7 with no item of id 7 shows
            // "Materials".
            uiState.value.filterItems.find { it.id == uiState.value.selectedCategoryId }?.name ?: "Materials"
        } else {
            stringResource(R.string.recently_added)
        }
        SectionTitle(
            title = selectedCategory,
            icon = Icons.Outlined.NewReleases
        )
    }
}
