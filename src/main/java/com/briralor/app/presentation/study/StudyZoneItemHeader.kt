/*
 * A lazy list header item that passes the current total material count from the UI state to
 * StudyZoneHeader. The item scope argument is unused.
 */
package com.briralor.app.presentation.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class StudyZoneItemHeader(private val uiState: State<StudyZoneUiState>) {
    @Composable
    operator fun invoke(
        item: LazyItemScope
    ) {
        StudyZoneHeader(uiState.value.totalMaterials)
    }
}
