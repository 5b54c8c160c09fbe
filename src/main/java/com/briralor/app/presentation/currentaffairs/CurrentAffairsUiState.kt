/*
 * Immutable screen state that holds data-layer items rather than the UI record; the defaults
 * describe an idle, empty screen with "daily" selected and no error.
 */
package com.briralor.app.presentation.currentaffairs

import com.briralor.app.data.model.CurrentAffairsItem

data class CurrentAffairsUiState(
    val isLoading: Boolean = false,
    val items: List<CurrentAffairsItem> = emptyList(),
    val selectedType: String = "daily",
    val error: String? = null
)
