/*
 * Drives the test screens through seven separate state flows: the test list, test detail, test
 * taking, result, solutions, leaderboard and AI prediction, each exposed read-only. At creation it
 * follows the repository's active exam id and reloads the list on each emission. A test moves from
 * detail to taking through startTest, which publishes a startedUserTestId. loadQuestions then
 * records currentUserTestId, and answer saving, flagging and submission all send that id, so it
 * must be called before them. Most loaders publish a fresh loading state, then one success or
 * error state built from defaults.
 */
package com.briralor.app.presentation.test

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.repository.CategoryRepository
import com.briralor.app.data.repository.Result
import com.briralor.app.data.repository.TestRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TestsViewModel @Inject constructor(
    private val testRepository: TestRepository,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val _testsListState = MutableStateFlow(TestsListUiState())
    val testsListState: StateFlow<TestsListUiState> = _testsListState.asStateFlow()

    private val _testDetailState = MutableStateFlow(TestDetailUiState())
    val testDetailState: StateFlow<TestDetailUiState> = _testDetailState.asStateFlow()

    private val _testTakingState = MutableStateFlow(TestTakingUiState())
    val testTakingState: StateFlow<TestTakingUiState> = _testTakingState.asStateFlow()

    private val _testResultState = MutableStateFlow(TestResultUiState())
    val testResultState: StateFlow<TestResultUiState> = _testResultState.asStateFlow()

    private val _solutionsState = MutableStateFlow(SolutionsUiState())
    val solutionsState: StateFlow<SolutionsUiState> = _solutionsState.asStateFlow()

    private val _leaderboardState = MutableStateFlow(LeaderboardUiState())
    val leaderboardState: StateFlow<LeaderboardUiState> = _leaderboardState.asStateFlow()

    private val _aiPredictionState = MutableStateFlow(AIPredictionUiState())
    val aiPredictionState: StateFlow<AIPredictionUiState> = _aiPredictionState.asStateFlow()

    /**
     * Stays 0 until loadQuestions runs, so saveAnswer or submitTest called before that would send
     * 0 as the attempt id.
     */
    private var currentUserTestId: Int = 0
    /**
     * Only loadTests keeps its job; the other loaders launch coroutines that are never cancelled
     * here.
     */
    private var loadJob: Job? = null
    /**
     * Starts at -1 rather than null, so a first load for a null category id is never taken for a
     * repeat.
     */
    private var lastLoadedCategoryId: Int? = -1

    init {
        // Listen for active exam changes and reload tests for it
        viewModelScope.launch {
            // Each emitted exam id becomes a non-forced page-1 list load, and the guard in
            // loadTests drops repeats; the collection lasts as long as viewModelScope.
            categoryRepository.getActiveExamId().collect { categoryId ->
                loadTests(categoryId = categoryId, forceRefresh = false)
            }
        }
    }

    /**
     * The duplicate check ignores examId, so a page-1 call with the same category and a different
     * examId is skipped while tests are shown, unless forceRefresh is true. For example, category
     * 5 loaded with 20 tests, then 5 emitted again, returns at once; page 2 of category 5 goes
     * through.
     */
    fun loadTests(page: Int = 1, examId: Int? = null, categoryId: Int? = null, forceRefresh: Boolean = false) {
        // Skip duplicate loads for the same category (except page 2+, an empty list, or force refresh)
        if (!forceRefresh && lastLoadedCategoryId == categoryId && page == 1 && _testsListState.value.tests.isNotEmpty()) return
        // Only page-1 loads record the category, so paging does not change what counts as a
        // repeat.
        if (page == 1) lastLoadedCategoryId = categoryId

        // Cancel previous load to prevent stale results from overwriting correct data
        loadJob?.cancel()

        // Every state here is built from defaults, so a page-2 Loading empties the list and its
        // Success replaces the tests rather than appending to them; the page size is fixed at 20.
        loadJob = viewModelScope.launch {
            testRepository.getTests(page, 20, examId, categoryId).collect { result ->
                when (result) {
                    is Result.Loading -> _testsListState.value = TestsListUiState(isLoading = true)
                    is Result.Success -> _testsListState.value = TestsListUiState(
                        isLoading = false,
                        tests = result.data.tests ?: emptyList(),
                        pagination = result.data.pagination
                    )
                    is Result.Error -> _testsListState.value = TestsListUiState(isLoading = false, error = result.message)
                }
            }
        }
    }

    fun loadTestDetail(testId: Int) {
        Log.d("TestsVM", "Loading test detail for id: $testId")
        // Overlapping detail loads are not cancelled, so the last one to finish decides the state.
        viewModelScope.launch {
            _testDetailState.value = TestDetailUiState(isLoading = true)
            // getTestDetail gives a single result, so the Loading branch below only logs.
            val result = testRepository.getTestDetail(testId)
            when (result) {
                is Result.Loading -> {
                    Log.d("TestsVM", "Test detail loading state")
                }
                is Result.Success -> {
                    Log.d("TestsVM", "Test detail loaded: ${result.data.test?.title}, questions: ${result.data.test?.totalQuestions}")
                    _testDetailState.value = TestDetailUiState(
                        isLoading = false,
                        test = result.data.test,
                        attempts = result.data.attempts ?: emptyList(),
                        pendingAttempt = result.data.pendingAttempt
                    )
                }
                is Result.Error -> {
                    Log.e("TestsVM", "Test detail error: ${result.message}")
                    _testDetailState.value = TestDetailUiState(
                        isLoading = false,
                        error = result.message
                    )
                }
            }
        }
    }

    fun startTest(testId: Int, language: String = "en") {
        viewModelScope.launch {
            // Uses copy so the loaded test and attempts stay in place while the start request
            // runs.
            _testDetailState.value = _testDetailState.value.copy(startingTest = true)
            when (val result = testRepository.startTest(testId, language)) {
                is Result.Loading -> {}
                is Result.Success -> {
                    // A non-null startedUserTestId is the success signal that
                    // clearStartedUserTestId later resets.
                    _testDetailState.value = _testDetailState.value.copy(
                        startingTest = false,
                        startedUserTestId = result.data.userTestId
                    )
                }
                is Result.Error -> {
                    _testDetailState.value = _testDetailState.value.copy(
                        startingTest = false,
                        error = result.message
                    )
                }
            }
        }
    }

    fun clearStartedUserTestId() {
        // Apart from startTest's success, this is the only place startedUserTestId changes, and it
        // sets it back to null.
        _testDetailState.value = _testDetailState.value.copy(startedUserTestId = null)
    }

    fun loadQuestions(userTestId: Int) {
        // Set before the coroutine starts, so answer calls made while questions are still loading
        // already use the new attempt id.
        currentUserTestId = userTestId
        viewModelScope.launch {
            // Building a fresh state drops the previous attempt's questions, submitResult and
            // error.
            _testTakingState.value = TestTakingUiState(isLoading = true)
            when (val result = testRepository.getQuestions(userTestId)) {
                is Result.Loading -> {}
                is Result.Success -> {
                    // A missing remaining time becomes 0.
                    _testTakingState.value = TestTakingUiState(
                        isLoading = false,
                        questions = result.data.questions ?: emptyList(),
                        remainingTime = result.data.remainingTime ?: 0,
                        testTitle = result.data.testTitle,
                        summary = result.data.summary
                    )
                }
                is Result.Error -> {
                    _testTakingState.value = TestTakingUiState(isLoading = false, error = result.message)
                }
            }
        }
    }

    fun goToQuestion(index: Int) {
        // Clamps into the question range, e.g. with 10 questions 12 becomes 9 and -3 becomes 0;
        // with no questions the range 0..-1 makes coerceIn throw, so this needs a loaded list.
        _testTakingState.value = _testTakingState.value.copy(
            currentQuestionIndex = index.coerceIn(0, _testTakingState.value.questions.size - 1)
        )
    }

    fun nextQuestion() {
        val current = _testTakingState.value.currentQuestionIndex
        // With an empty list the bound is -1, so index 0 never advances.
        if (current < _testTakingState.value.questions.size - 1) {
            _testTakingState.value = _testTakingState.value.copy(currentQuestionIndex = current + 1)
        }
    }

    fun previousQuestion() {
        val current = _testTakingState.value.currentQuestionIndex
        if (current > 0) {
            _testTakingState.value = _testTakingState.value.copy(currentQuestionIndex = current - 1)
        }
    }

    fun selectAnswer(questionId: Int, option: String) {
        viewModelScope.launch {
            // The local selection changes before the save call and stays as is whatever saveAnswer
            // returns, since that result is not read.
            val updatedQuestions = _testTakingState.value.questions.map { q ->
                if (q.id == questionId) q.copy(selected = option) else q
            }
            _testTakingState.value = _testTakingState.value.copy(questions = updatedQuestions)
            // Only the option is sent; the flag and clear arguments are null.
            testRepository.saveAnswer(currentUserTestId, questionId, option, null, null)
        }
    }

    fun clearAnswer(questionId: Int) {
        viewModelScope.launch {
            val updatedQuestions = _testTakingState.value.questions.map { q ->
                if (q.id == questionId) q.copy(selected = null) else q
            }
            _testTakingState.value = _testTakingState.value.copy(questions = updatedQuestions)
            // A null option together with true as the last argument clears the stored answer.
            testRepository.saveAnswer(currentUserTestId, questionId, null, null, true)
        }
    }

    fun toggleFlag(questionId: Int) {
        viewModelScope.launch {
            val updatedQuestions = _testTakingState.value.questions.map { q ->
                if (q.id == questionId) q.copy(flagged = !q.flagged) else q
            }
            _testTakingState.value = _testTakingState.value.copy(questions = updatedQuestions)
            // Reads the question back after the toggle so the server gets its new flag value; an
            // unknown id sends null.
            val question = _testTakingState.value.questions.find { it.id == questionId }
            testRepository.saveAnswer(currentUserTestId, questionId, null, question?.flagged, null)
        }
    }

    fun updateRemainingTime(seconds: Int) {
        // Overwrites the countdown with a given value.
        _testTakingState.value = _testTakingState.value.copy(remainingTime = seconds)
    }

    fun decrementRemainingTime() {
        val current = _testTakingState.value.remainingTime
        // Stops at 0, so repeated ticks never drive the time negative.
        if (current > 0) {
            _testTakingState.value = _testTakingState.value.copy(remainingTime = current - 1)
        }
    }

    fun submitTest() {
        viewModelScope.launch {
            // Uses copy so questions and position survive while the submission runs and after it
            // fails.
            _testTakingState.value = _testTakingState.value.copy(isSubmitting = true)
            when (val result = testRepository.submitTest(currentUserTestId)) {
                is Result.Loading -> {}
                is Result.Success -> {
                    // The submission data goes into submitResult in the taking state, not into
                    // testResultState.
                    _testTakingState.value = _testTakingState.value.copy(
                        isSubmitting = false,
                        submitResult = result.data
                    )
                }
                is Result.Error -> {
                    _testTakingState.value = _testTakingState.value.copy(
                        isSubmitting = false,
                        error = result.message
                    )
                }
            }
        }
    }

    /**
     * totalQuestions is only a fallback for when the result carries none.
     */
    fun loadTestResult(userTestId: Int, isLiveTest: Boolean = false, totalQuestions: Int = 0) {
        viewModelScope.launch {
            _testResultState.value = TestResultUiState(isLoading = true)
            when (val result = testRepository.getTestResult(userTestId)) {
                is Result.Loading -> {}
                is Result.Success -> {
                    _testResultState.value = TestResultUiState(
                        isLoading = false,
                        result = result.data,
                        isLiveTest = isLiveTest,
                        totalQuestions = result.data.data?.totalQuestions ?: totalQuestions
                    )
                }
                is Result.Error -> {
                    _testResultState.value = TestResultUiState(isLoading = false, error = result.message)
                }
            }
        }
    }

    /**
     * Uses the same pattern: a loading state, then a state built only from the response or its
     * error.
     */
    fun loadSolutions(userTestId: Int) {
        viewModelScope.launch {
            _solutionsState.value = SolutionsUiState(isLoading = true)
            when (val result = testRepository.getSolutions(userTestId)) {
                is Result.Loading -> {}
                is Result.Success -> {
                    _solutionsState.value = SolutionsUiState(
                        isLoading = false,
                        solutions = result.data.solutions ?: emptyList(),
                        testTitle = result.data.testTitle,
                        language = result.data.language
                    )
                }
                is Result.Error -> {
                    _solutionsState.value = SolutionsUiState(isLoading = false, error = result.message)
                }
            }
        }
    }

    /**
     * A new call drops the previous leaderboard right away, because the loading state is built
     * from defaults.
     */
    fun loadLeaderboard(userTestId: Int) {
        viewModelScope.launch {
            _leaderboardState.value = LeaderboardUiState(isLoading = true)
            when (val result = testRepository.getLeaderboard(userTestId)) {
                is Result.Loading -> {}
                is Result.Success -> {
                    _leaderboardState.value = LeaderboardUiState(
                        isLoading = false,
                        userRank = result.data.userRank,
                        totalParticipants = result.data.totalParticipants,
                        entries = result.data.entries ?: emptyList()
                    )
                }
                is Result.Error -> {
                    _leaderboardState.value = LeaderboardUiState(isLoading = false, error = result.message)
                }
            }
        }
    }

    /**
     * eligible, reason and prediction are copied straight from the response, and nothing here
     * checks eligible before storing a prediction.
     */
    fun loadAIPrediction(userTestId: Int) {
        viewModelScope.launch {
            _aiPredictionState.value = AIPredictionUiState(isLoading = true)
            when (val result = testRepository.getAIPrediction(userTestId)) {
                is Result.Loading -> {}
                is Result.Success -> {
                    _aiPredictionState.value = AIPredictionUiState(
                        isLoading = false,
                        eligible = result.data.eligible,
                        reason = result.data.reason,
                        prediction = result.data.prediction
                    )
                }
                is Result.Error -> {
                    _aiPredictionState.value = AIPredictionUiState(isLoading = false, error = result.message)
                }
            }
        }
    }
}
