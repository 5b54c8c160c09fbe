package com.briralor.app.presentation.attempted

/**
 * One filter chip, holding a category id, a display name and whether it is selected.
 */
data class FilterCategory(
    val id: Int,
    val name: String,
    val isSelected: Boolean = false
)
