package com.briralor.app.presentation.series

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.TestApi
import com.briralor.app.data.repository.CategoryRepository
import com.briralor.app.data.repository.DashboardRepository
import com.briralor.app.data.repository.Result
import com.briralor.app.presentation.common.FilterItem
import com.briralor.app.presentation.dashboard.BannerUi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TestSeriesViewModel @Inject constructor(
    private val testApi: TestApi,
    private val dashboardRepository: DashboardRepository,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _allSeries = MutableStateFlow<List<TestSeriesUi>>(emptyList())
    private val _series = MutableStateFlow<List<TestSeriesUi>>(emptyList())
    val series: StateFlow<List<TestSeriesUi>> = _series.asStateFlow()

    private val _banners = MutableStateFlow<List<BannerUi>>(emptyList())
    val banners: StateFlow<List<BannerUi>> = _banners.asStateFlow()

    private val _categories = MutableStateFlow<List<FilterItem>>(emptyList())
    val categories: StateFlow<List<FilterItem>> = _categories.asStateFlow()

    private val _selectedCategoryId = MutableStateFlow<Int?>(null)
    val selectedCategoryId: StateFlow<Int?> = _selectedCategoryId.asStateFlow()

    private val _userSeries = MutableStateFlow<List<UserSeriesUi>>(emptyList())
    val userSeries: StateFlow<List<UserSeriesUi>> = _userSeries.asStateFlow()

    init {
        // Observe global category — re-fetches from API on each change
        viewModelScope.launch {
            // Each emitted exam id becomes the selected category and triggers a full reload, so
            // the list always follows the shared active exam.
            categoryRepository.getActiveExamId().collect { examId ->
                _selectedCategoryId.value = examId
                loadSeries(examId)
            }
        }
        viewModelScope.launch { loadBanners() }
        viewModelScope.launch { loadCategories() }
        viewModelScope.launch { loadUserSeries() }
    }

    private var loadJob: Job? = null

    /**
     * A null argument falls back to the selected category, so it cannot request all series while a
     * category is selected.
     */
    fun loadSeries(categoryId: Int? = null) {
        // A newer call cancels the one still running, so an older category's series never
        // overwrite the list.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The loading flag stays true until all four child loads have joined, including
            // banners, categories and user series.
            _isLoading.value = true
            _error.value = null
            val seriesDeferred = launch {
                try {
                    // Fall back to the selected category when none is given
                    val categoryParam = (categoryId ?: _selectedCategoryId.value)

                    val response = testApi.getTestSeries(categoryId = categoryParam)
                    if (response.isSuccessful && response.body()?.success == true) {
                        // Mapping runs off the main thread, and the fetched list is then narrowed
                        // again by the selected category.
                        withContext(Dispatchers.Default) {
                            _allSeries.value = response.body()?.series?.map {
                                TestSeriesUi(
                                    id = it.id,
                                    title = it.title,
                                    examName = it.examName ?: "",
                                    categoryId = it.categoryId,
                                    totalTests = it.totalTests,
                                    freeTests = it.freeTests,
                                    usersCount = it.usersCount
                                )
                            } ?: emptyList()
                            applyFilter()
                        }
                    } else {
                        // A failed or unsuccessful response keeps the previous series list and
                        // only sets the error text.
                        _error.value = response.body()?.error ?: "Failed to load test series"
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    _error.value = e.message ?: "Network error"
                }
            }
            // Every series reload also refreshes banners, categories and user series in parallel.
            val bannersDeferred = launch { loadBanners() }
            val categoriesDeferred = launch { loadCategories() }
            val userSeriesDeferred = launch { loadUserSeries() }
            seriesDeferred.join()
            bannersDeferred.join()
            categoriesDeferred.join()
            userSeriesDeferred.join()
            _isLoading.value = false
        }
    }

    private suspend fun loadBanners() {
        // The join on this load waits until the dashboard flow completes, not just its first
        // result.
        dashboardRepository.getDashboard().collect { result ->
            when (result) {
                is Result.Success -> {
                    _banners.value = result.data.data?.banners?.map {
                        BannerUi(it.id, it.title ?: "", it.description ?: "", it.imageUrl, it.buttonText, it.linkUrl)
                    } ?: emptyList()
                }
                is Result.Error -> {
                    // Banner, category and user series failures are only logged and never set the
                    // shown error.
                    Log.e("TestSeriesVM", "Failed to load banners: ${result.message}")
                }
                else -> {}
            }
        }
    }

    private suspend fun loadCategories() {
        when (val result = categoryRepository.getCategories()) {
            is Result.Success -> {
                _categories.value = result.data.map { FilterItem(it.id, it.name) }
            }
            is Result.Error -> {
                Log.e("TestSeriesVM", "Failed to load categories: ${result.message}")
            }
            else -> {}
        }
    }

    private suspend fun loadUserSeries() {
        try {
            // Only the first 10 of the user's series are requested.
            val response = testApi.getUserSeries(limit = 10)
            if (response.isSuccessful && response.body()?.success == true) {
                _userSeries.value = response.body()?.series?.map {
                    UserSeriesUi(it.id, it.title, it.examName ?: "", it.totalTests, it.completedTests, it.progress)
                } ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("TestSeriesVM", "Failed to load user series: ${e.message}")
        }
    }

    /**
     * The visible list is filtered at once from the loaded series, without waiting for the
     * repository write.
     */
    fun selectCategory(categoryId: Int?) {
        _selectedCategoryId.value = categoryId
        viewModelScope.launch {
            categoryRepository.setActiveExamId(categoryId)
        }
        applyFilter()
    }

    /**
     * A null category means no filter, so every loaded series is shown.
     */
    private fun applyFilter() {
        val categoryId = _selectedCategoryId.value
        _series.value = if (categoryId == null) {
            _allSeries.value
        } else {
            _allSeries.value.filter { it.categoryId == categoryId }
        }
    }
}
