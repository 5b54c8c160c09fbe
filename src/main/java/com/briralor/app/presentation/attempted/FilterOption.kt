package com.briralor.app.presentation.attempted

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One filter chip: id is the key AttemptedViewModel.setFilter takes.
 */
data class FilterOption(
    val id: String,
    val label: String,
    val icon: ImageVector
)
