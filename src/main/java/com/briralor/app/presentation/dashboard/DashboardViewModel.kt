/*
 * Backs the dashboard screen by loading the dashboard sections, the recommended test series and
 * the live tests for the active exam category, and exposing each one as a StateFlow. Every
 * category id emitted by CategoryRepository goes to loadDashboard, which cancels any running load
 * and starts three child coroutines that each collect one repository flow in parallel. Dashboard
 * successes are mapped on Dispatchers.Default into the per-section flows and a combined uiState,
 * while errors set the error text and leave earlier data in place. The class also exposes
 * connectivity status and a logout action.
 */
package com.briralor.app.presentation.dashboard

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.model.DashboardResponse
import com.briralor.app.data.repository.AuthRepository
import com.briralor.app.data.repository.CategoryRepository
import com.briralor.app.data.repository.DashboardRepository
import com.briralor.app.data.repository.Result
import com.briralor.app.util.ConnectivityObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val dashboardRepository: DashboardRepository,
    private val authRepository: AuthRepository,
    private val categoryRepository: CategoryRepository,
    private val connectivityObserver: ConnectivityObserver
) : ViewModel() {

    /**
     * Set true only by a dashboard Success and reset by an Error; loadDashboard combines it with
     * lastLoadedCategoryId and a non-empty banner list to decide whether to skip a load.
     */
    private var hasLoaded = false
    /**
     * Recorded as soon as a load starts, not when it succeeds; null is a valid value and matches a
     * later request with a null id.
     */
    private var lastLoadedCategoryId: Int? = null
    /**
     * The running load; its three collections are child coroutines of this job, so cancelling it
     * stops all of them.
     */
    private var loadJob: kotlinx.coroutines.Job? = null

    /**
     * Reports Available until the observer first emits, and keeps the upstream observation alive
     * for 5 seconds after the last collector leaves, so a short gap such as a configuration change
     * does not restart it.
     */
    val connectivityStatus = connectivityObserver.observe()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ConnectivityObserver.Status.Available)

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _banners = MutableStateFlow<List<BannerUi>>(emptyList())
    val banners: StateFlow<List<BannerUi>> = _banners.asStateFlow()

    private val _recentTests = MutableStateFlow<List<RecentTestUi>>(emptyList())
    val recentTests: StateFlow<List<RecentTestUi>> = _recentTests.asStateFlow()

    private val _continueLearning = MutableStateFlow<ContinueLearningUi?>(null)
    val continueLearning: StateFlow<ContinueLearningUi?> = _continueLearning.asStateFlow()

    private val _stats = MutableStateFlow<StatsUi?>(null)
    val stats: StateFlow<StatsUi?> = _stats.asStateFlow()

    /**
     * Starts as true, and mapAndEmitState falls back to true when the response has no user or no
     * premium flag, so it only turns false when the response says so.
     */
    private val _isPremium = MutableStateFlow<Boolean>(true)
    val isPremium: StateFlow<Boolean> = _isPremium.asStateFlow()

    private val _recommendedSeries = MutableStateFlow<List<TestSeriesUi>>(emptyList())
    val recommendedSeries: StateFlow<List<TestSeriesUi>> = _recommendedSeries.asStateFlow()

    private val _liveTests = MutableStateFlow<List<LiveTestUi>>(emptyList())
    val liveTests: StateFlow<List<LiveTestUi>> = _liveTests.asStateFlow()

    private val _dailyStreak = MutableStateFlow<DailyStreakUi?>(null)
    val dailyStreak: StateFlow<DailyStreakUi?> = _dailyStreak.asStateFlow()

    /**
     * Holds the whole response of the last success; an error changes only its isLoading and error
     * fields, so earlier data stays.
     */
    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    init {
        // Observe category changes from Repository
        viewModelScope.launch {
            // A new id cancels the running load and starts another, while re-emitting the current
            // id after a load that produced banners does nothing.
            categoryRepository.getActiveExamId().collect { categoryId ->
                // Load for the emitted category; loadDashboard skips it if already loaded
                loadDashboard(categoryId = categoryId)
            }
        }
    }

    /**
     * Skips only when all four checks pass. Example: after a success for category 5 with two
     * banners, loadDashboard(5) returns at once, loadDashboard(7) reloads, and loadDashboard(5,
     * forceRefresh = true) reloads. A success with no banners never counts as loaded, so every
     * later call fetches again.
     */
    fun loadDashboard(categoryId: Int? = null, forceRefresh: Boolean = false) {
        // Skip only when data for the same category is already loaded and not empty,
        // unless a refresh is forced.
        
        if (hasLoaded && !forceRefresh && lastLoadedCategoryId == categoryId && _banners.value.isNotEmpty()) {
            return 
        }

        // If ID changed, we need to reload even if hasLoaded is true
        // If forceRefresh is true, reload
        
        lastLoadedCategoryId = categoryId
        
        // Cancel any existing load job
        loadJob?.cancel()
        
        // If this job is cancelled while it waits on the joins, it never resets isLoading to
        // false; the replacement job sets it true again in any case.
        loadJob = viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            
            // Launch parallel collections
            val dashboardJob = launch {
                // Every emission is handled, so a flow that emits more than once updates the
                // sections each time; the collection ends only when the flow completes, and the
                // joins below wait for that.
                dashboardRepository.getDashboard(categoryId = categoryId).collect { result ->
                    if (result is Result.Success) {
                        hasLoaded = true
                        mapAndEmitState(result.data)
                    } else if (result is Result.Error) {
                        // An error leaves the sections from an earlier success in place, and the
                        // next call with the same id reloads.
                        hasLoaded = false
                        _error.value = result.message
                        // The error flow and uiState.error get the same message, but the separate
                        // isLoading flow stays true until all three collections end.
                        _uiState.value = _uiState.value.copy(isLoading = false, error = result.message)
                    }
                }
            }
            
            // Series and live tests load alongside the dashboard; their failures touch only their
            // own sections and never set error.
            val seriesJob = launch {
                loadTestSeriesInternal(categoryId)
            }
            
            val liveTestsJob = launch {
                loadLiveTestsInternal(categoryId)
            }
            
            // isLoading becomes false only after the slowest of the three flows completes, and a
            // flow that never completes keeps this job waiting.
            dashboardJob.join()
            seriesJob.join()
            liveTestsJob.join()
            
            // The dashboard success path has already set isLoading false, so this mainly matters
            // after errors or when no Success arrived.
            _isLoading.value = false
        }
    }

    /**
     * Collects the series flow and publishes each success as the recommended list; a Result.Error
     * clears the list.
     */
    private suspend fun loadTestSeriesInternal(categoryId: Int? = null) {
        try {
            dashboardRepository.getTestSeries(
                categoryId = categoryId
            ).collect { result ->
                if (result is Result.Success) {
                    withContext(kotlinx.coroutines.Dispatchers.Default) {
                        // Keeps at most the first six series in the order received, and a missing
                        // list becomes empty; for example, ten series give six items.
                        val seriesList = result.data.series?.take(6)?.map { series ->
                            TestSeriesUi(
                                id = series.id,
                                title = series.title,
                                totalTests = series.totalTests,
                                freeTests = series.freeTests,
                                imageUrl = series.imageUrl,
                                languages = series.languages
                            )
                        } ?: emptyList()
                        
                        _recommendedSeries.value = seriesList
                    }
                } else if (result is Result.Error) {
                    // No other category's series stay on show.
                    _recommendedSeries.value = emptyList()
                }
            }
        } catch (e: Exception) {
            // An exception thrown while collecting is only logged and leaves the section at its
            // last value, unlike a Result.Error, which clears it.
            Log.e("DashboardVM", "Test series exception: ${e.message}")
        }
    }

    /**
     * Merges live and upcoming tests into one list, live first, and publishes at most six; a
     * Result.Error empties the section.
     */
    private suspend fun loadLiveTestsInternal(categoryId: Int? = null) {
        try {
            dashboardRepository.getLiveTests(
                categoryId = categoryId
            ).collect { result ->
                if (result is Result.Success) {
                    withContext(kotlinx.coroutines.Dispatchers.Default) {
                        val allTests = mutableListOf<LiveTestUi>()
                        // Tests from the live list are flagged isLive, and a test with no testType
                        // counts as free.
                        result.data.live?.forEach { test ->
                            allTests.add(
                                LiveTestUi(
                                    id = test.id,
                                    testId = test.testId,
                                    title = test.title,
                                    startTime = test.startTime,
                                    endTime = test.endTime,
                                    timeLimit = test.timeLimit,
                                    totalMarks = test.totalMarks,
                                    totalQuestions = test.totalQuestions,
                                    registeredCount = test.registeredCount,
                                    isLive = true,
                                    isUpcoming = false,
                                    isFree = test.testType == "free" || test.testType == null,
                                    isCompleted = test.isCompleted,
                                    tags = test.tags
                                )
                            )
                        }
                        // Upcoming tests are appended after every live one and flagged isUpcoming.
                        result.data.upcoming?.forEach { test ->
                            allTests.add(
                                LiveTestUi(
                                    id = test.id,
                                    testId = test.testId,
                                    title = test.title,
                                    startTime = test.startTime,
                                    endTime = test.endTime,
                                    timeLimit = test.timeLimit,
                                    totalMarks = test.totalMarks,
                                    totalQuestions = test.totalQuestions,
                                    registeredCount = test.registeredCount,
                                    isLive = false,
                                    isUpcoming = true,
                                    isFree = test.testType == "free" || test.testType == null,
                                    isCompleted = test.isCompleted,
                                    tags = test.tags
                                )
                            )
                        }
                        // The cap applies to the merged list, so live tests fill it first: 4 live
                        // and 5 upcoming give 4 live plus 2 upcoming, and 8 live give 6 live and
                        // no upcoming.
                        _liveTests.value = allTests.take(6)
                    }
                } else if (result is Result.Error) {
                    _liveTests.value = emptyList()
                }
            }
        } catch (e: Exception) {
            Log.e("DashboardVM", "Live tests exception: ${e.message}")
        }
    }

    /**
     * Maps one dashboard response into every section flow and uiState on Dispatchers.Default, then
     * clears loading and error state.
     */
    private suspend fun mapAndEmitState(response: DashboardResponse) {
        // Run mapping on background thread
        withContext(kotlinx.coroutines.Dispatchers.Default) {
            // When data is null, every list becomes empty, continueLearning and dailyStreak become
            // null, and stats is still set with all values at zero.
            val data = response.data
            
            // Map banners to UI model
            val bannerList = data?.banners?.map { banner ->
                BannerUi(
                    id = banner.id,
                    title = banner.title ?: "",
                    description = banner.description ?: "",
                    imageUrl = banner.imageUrl,
                    buttonText = banner.buttonText,
                    linkUrl = banner.linkUrl
                )
            } ?: emptyList()
            
            // Map recent tests to UI model
            val recentTestsList = data?.recentTests?.map { test ->
                RecentTestUi(
                    userTestId = test.userTestId,
                    title = test.title,
                    completedAt = test.completedAt ?: "",
                    scorePercentage = test.scorePercentage?.toInt() ?: 0
                )
            } ?: emptyList()
            
            // Map continue learning
            val continueLearningUi = data?.continueLearning?.let { cl ->
                // Only show if there's at least one item
                if ((cl.recentSeries?.isNotEmpty() == true) || (cl.recentPdfs?.isNotEmpty() == true)) {
                    // Built only when at least one of the two lists is non-empty, so hasContent is
                    // true whenever this value is non-null; a missing list becomes empty.
                    ContinueLearningUi(
                        hasContent = true,
                        recentSeries = cl.recentSeries?.map { 
                            RecentSeriesUi(it.id, it.title, it.totalTests, it.completedTests, it.imageUrl) 
                        } ?: emptyList(),
                        recentPdfs = cl.recentPdfs?.map {
                            RecentPdfUi(it.pdfId, it.title, it.currentPage)
                        } ?: emptyList()
                    )
                } else null
            }
            
            // Map stats
            val statsUi = StatsUi(
                testsCompleted = data?.stats?.testsCompleted ?: 0,
                averageScore = data?.stats?.averageScore?.toInt() ?: 0,
                points = data?.user?.points ?: 0
            )
            
            // Map daily streak
            val streakUi = data?.dailyStreak?.let { streak ->
                DailyStreakUi(
                    currentStreak = streak.currentStreak,
                    longestStreak = streak.longestStreak,
                    progressPercent = streak.progressPercent,
                    allCompleted = streak.allCompleted,
                    tasks = streak.tasks?.map { task ->
                        DailyTaskUi(
                            type = task.type,
                            title = task.title,
                            target = task.target,
                            completed = task.completed,
                            isCompleted = task.isCompleted
                        )
                    } ?: emptyList()
                )
            }
            
            // Update all state flows
            _banners.value = bannerList
            _recentTests.value = recentTestsList
            _continueLearning.value = continueLearningUi
            _stats.value = statsUi
            _dailyStreak.value = streakUi
            // A response without a user or without a premium flag leaves premium at true.
            _isPremium.value = data?.user?.isPremium ?: true
            
            // Update the UI state with loaded data
            _uiState.value = DashboardUiState(
                isLoading = false,
                error = null,
                data = response
            )
        }
        
        // Clears any error left by an earlier failure and ends loading as soon as the dashboard
        // maps, even while series and live tests are still loading.
        _isLoading.value = false
        _error.value = null
    }

    /**
     * Passes no category id, so the reload requests data for a null id and records null as the
     * last loaded id; a later emission of an actual id then no longer matches and loads again.
     */
    fun refresh() {
        loadDashboard(forceRefresh = true)
    }
    
    /**
     * Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared before it
     * finishes; no state here is changed afterwards.
     */
    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
        }
    }
}
