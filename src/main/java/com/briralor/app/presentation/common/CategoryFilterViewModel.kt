/*
 * Exposes the category list, loaded once when the view model is created, and the selected
 * category, read straight from the repository's active exam id.
 */
package com.briralor.app.presentation.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.model.Category
import com.briralor.app.data.repository.CategoryRepository
import com.briralor.app.data.repository.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The selected category is the stored active exam, so every screen that filters by it follows a
 * change made here.
 */
@HiltViewModel
class CategoryFilterViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    /**
     * Eager sharing starts collecting at creation. Until the repository's first emission the value
     * is null, which reads the same as no selection.
     */
    val selectedCategoryId: StateFlow<Int?> =
        categoryRepository.getActiveExamId().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        viewModelScope.launch {
            // A failed load keeps the list empty.
            val result = categoryRepository.getCategories()
            if (result is Result.Success) _categories.value = result.data
        }
    }

    fun selectCategory(categoryId: Int?) {
        // Nothing is set locally: the new id reaches selectedCategoryId only through the
        // repository's flow, and null is passed through unchanged.
        viewModelScope.launch { categoryRepository.setActiveExamId(categoryId) }
    }
}
