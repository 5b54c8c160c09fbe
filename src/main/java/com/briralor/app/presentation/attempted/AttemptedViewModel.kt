/*
 * Fetches attempted tests and test categories from two APIs when the view model is created, and
 * exposes each piece of state as a read-only StateFlow. load maps the response into
 * AttemptedTestUi items, stores them, reapplies the current filter and recomputes the summary
 * stats. setFilter builds the visible list and marks the selected chip from the stored tests and
 * categories. The two loads run as separate coroutines in viewModelScope and either may finish
 * first, so chip selection reflects whatever categories exist when setFilter runs.
 */
package com.briralor.app.presentation.attempted

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.api.endpoints.TestApi
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AttemptedViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val testApi: TestApi
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _tests = MutableStateFlow<List<AttemptedTestUi>>(emptyList())
    val tests: StateFlow<List<AttemptedTestUi>> = _tests.asStateFlow()

    private val _filteredTests = MutableStateFlow<List<AttemptedTestUi>>(emptyList())
    val filteredTests: StateFlow<List<AttemptedTestUi>> = _filteredTests.asStateFlow()

    private val _categories = MutableStateFlow<List<FilterCategory>>(emptyList())
    val categories: StateFlow<List<FilterCategory>> = _categories.asStateFlow()

    /**
     * Besides "all", setFilter understands "completed", "passed" and "failed", and treats any
     * other value as an exam name.
     */
    private val _selectedFilter = MutableStateFlow("all")
    val selectedFilter: StateFlow<String> = _selectedFilter.asStateFlow()

    private val _stats = MutableStateFlow(AttemptedStats())
    val stats: StateFlow<AttemptedStats> = _stats.asStateFlow()

    /**
     * Both calls only launch coroutines and neither waits for the other.
     */
    init {
        load()
        loadCategories()
    }

    fun load() {
        viewModelScope.launch {
            // Set at the start of every load and cleared on the success, failure and exception
            // paths alike.
            _isLoading.value = true
            _error.value     = null
            try {
                val response = contentApi.getAttemptedTests()
                val body     = response.body()

                // Success needs both an HTTP success and the body's own success flag, so a null
                // body falls through to "Failed to load".
                if (response.isSuccessful && body?.success == true) {
                    // If getTests returns null, the result is an empty list rather than an error.
                    // Both id and userTestId take the record's id.
                    val testList = body.getTests()?.map { test ->
                        AttemptedTestUi(
                            id          = test.id,
                            testId      = test.testId,
                            title       = test.title,
                            score       = test.score.toInt(),
                            totalMarks  = test.totalMarks.toInt(),
                            percentage  = test.percentage.toInt(),
                            examName    = test.examName ?: "",
                            status      = test.status ?: "pending",
                            completedAt = test.completedAt,
                            language    = test.language,
                            userTestId  = test.id
                        )
                    } ?: emptyList()

                    _tests.value         = testList
                    // The shown list follows the selected filter, as its chip does.
                    setFilter(_selectedFilter.value)

                    // Only completed tests feed the average and highest values, while
                    // totalAttempted counts every test. For example, completed percentages 60 and
                    // 75 give an average of 67.5, truncated to 67, and a highest of 75.
                    val completed = testList.filter { it.status == "completed" }
                    _stats.value = AttemptedStats(
                        totalAttempted = testList.size,
                        completed      = completed.size,
                        averageScore   = if (completed.isEmpty()) 0
                                         else completed.map { it.percentage }.average().toInt(),
                        highestScore   = completed.maxOfOrNull { it.percentage } ?: 0
                    )
                    _isLoading.value = false
                } else {
                    // The previous tests and stats stay as they were.
                    _error.value     = body?.error ?: "Failed to load"
                    _isLoading.value = false
                }
            } catch (e: Exception) {
                _error.value     = e.message ?: "An error occurred"
                _isLoading.value = false
            }
        }
    }

    private fun loadCategories() {
        viewModelScope.launch {
            try {
                val response = testApi.getCategories()
                val body     = response.body()
                if (response.isSuccessful && body?.success == true) {
                    val cats = body.categories?.map {
                        FilterCategory(id = it.id, name = it.name)
                    } ?: emptyList()
                    // Prepends a synthetic "All" chip with id 0, marked selected, and replaces the
                    // whole list.
                    _categories.value = listOf(FilterCategory(0, "All", isSelected = true)) + cats
                }
            } catch (e: Exception) {
                // On failure the category list stays as it was
            }
        }
    }

    fun setFilter(filter: String) {
        _selectedFilter.value = filter
        // "passed" ignores status and includes 50 exactly. "failed" needs a completed status below
        // 50. An unknown key matches examName without regard to case.
        _filteredTests.value = when (filter) {
            "all"       -> _tests.value
            "completed" -> _tests.value.filter { it.status == "completed" }
            "passed"    -> _tests.value.filter { it.percentage >= 50 }
            "failed"    -> _tests.value.filter { it.percentage < 50 && it.status == "completed" }
            else        -> _tests.value.filter { it.examName.equals(filter, ignoreCase = true) }
        }
        // A chip is selected when its name matches the filter ignoring case, or when it is the id
        // 0 chip and the filter is "all".
        _categories.value = _categories.value.map {
            it.copy(isSelected = it.name.equals(filter, ignoreCase = true) || (filter == "all" && it.id == 0))
        }
    }
}
