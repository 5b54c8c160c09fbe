/*
 * Immutable solutions state with optional test title and language; defaults are not loading and an
 * empty solution list.
 */
package com.briralor.app.presentation.test

import com.briralor.app.data.model.SolutionItem

data class SolutionsUiState(
    val isLoading: Boolean = false,
    val solutions: List<SolutionItem> = emptyList(),
    val testTitle: String? = null,
    val error: String? = null,
    val language: String? = null
)
