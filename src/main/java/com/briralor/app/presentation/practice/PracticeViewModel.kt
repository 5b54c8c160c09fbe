/*
 * Backs the practice screens with four StateFlows: one each for the exam list, the sets of one
 * exam, a running test attempt and an attempt result, all filled from PracticeApi calls that run
 * in viewModelScope. Exam loading follows the active exam id from CategoryRepository, and loading
 * an exam's sets also loads history into the same state. startPractice must run before
 * submitAnswer, skipQuestion, nextQuestion or prevQuestion, because those read its attemptId and
 * questions. Question objects are changed in place after answers and explanations arrive, so
 * moving between questions can restore each one's answer state, and moving past the last question
 * completes the attempt.
 */
package com.briralor.app.presentation.practice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.PracticeApi
import com.briralor.app.data.model.CompleteAttemptRequest
import com.briralor.app.data.model.FollowUpRequest
import com.briralor.app.data.model.SkipQuestionRequest
import com.briralor.app.data.model.StartPracticeRequest
import com.briralor.app.data.model.SubmitAnswerRequest
import com.briralor.app.data.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PracticeViewModel @Inject constructor(
    private val practiceApi: PracticeApi,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(PracticeUiState())
    val uiState: StateFlow<PracticeUiState> = _uiState.asStateFlow()

    /**
     * Holds the sets, chapters, expanded rows and history for the exam chosen by loadExamSets.
     */
    private val _examSetsState = MutableStateFlow(ExamSetsUiState())
    val examSetsState: StateFlow<ExamSetsUiState> = _examSetsState.asStateFlow()

    /**
     * Holds the attempt in progress; answer, navigation, explanation polling and chat all write
     * into it.
     */
    private val _testState = MutableStateFlow(PracticeTestUiState())
    val testState: StateFlow<PracticeTestUiState> = _testState.asStateFlow()

    private val _resultState = MutableStateFlow(PracticeResultUiState())
    val resultState: StateFlow<PracticeResultUiState> = _resultState.asStateFlow()

    /**
     * Starts at -1 rather than null so that a first load for a null category is not taken as
     * already done by the check in loadExams.
     */
    private var lastLoadedCategoryId: Int? = -1
    /**
     * Keeps the latest exam load so that a newer call can cancel it before starting its own.
     */
    private var loadJob: Job? = null

    /**
     * Every emission of the active exam id asks for a load, and loadExams drops repeats of an id
     * whose exams are already shown.
     */
    init {
        viewModelScope.launch {
            categoryRepository.activeExamId.collect { examId ->
                loadExams(examId)
            }
        }
    }

    fun loadExams(categoryId: Int?, forceRefresh: Boolean = false) {
        // Skips only when the id is unchanged and exams are present; for example, a second
        // loadExams(3) returns early, but if the first load of 3 gave an empty list it runs again.
        if (!forceRefresh && lastLoadedCategoryId == categoryId && _uiState.value.exams.isNotEmpty()) return
        // Recorded before the request, so retry reuses this id even when the load fails.
        lastLoadedCategoryId = categoryId
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val res = practiceApi.getExams(categoryId)
                if (res.isSuccessful && res.body()?.success == true) {
                    val data = res.body()?.data
                    // StateFlow accepts writes from any thread, so the dispatcher switch changes
                    // only where the copy is built.
                    withContext(Dispatchers.Default) {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            exams = data?.exams ?: emptyList(),
                            categories = data?.categories ?: emptyList()
                        )
                    }
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load exams")
                }
            } catch (e: Exception) {
                // A load cancelled by a newer one leaves the state to that one.
                if (e is CancellationException) throw e
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Unable to load")
            }
        }
    }

    /**
     * forceRefresh bypasses the skip in loadExams, so the same id reloads even when exams are
     * already shown.
     */
    fun retry() = loadExams(lastLoadedCategoryId, forceRefresh = true)

    fun loadExamSets(examId: Int) {
        viewModelScope.launch {
            // Builds a fresh state, so chapters, expanded rows and history from an earlier exam
            // are dropped until reloaded.
            _examSetsState.value = ExamSetsUiState(isLoading = true)
            try {
                val res = practiceApi.getExamSets(examId)
                if (res.isSuccessful && res.body()?.success == true) {
                    val data = res.body()?.data
                    withContext(Dispatchers.Default) {
                        _examSetsState.value = ExamSetsUiState(
                            sets = data?.sets,
                            exam = data?.exam,
                            isPremium = data?.isPremium == true
                        )
                    }
                    // History is fetched only once the sets arrive and is merged into them by
                    // copy, so it sits beside the sets rather than replacing them.
                    loadHistory()
                } else {
                    _examSetsState.value = ExamSetsUiState(error = "Failed to load practice sets")
                }
            } catch (e: Exception) {
                _examSetsState.value = ExamSetsUiState(error = "Unable to load")
            }
        }
    }

    /**
     * Any failure leaves the current history as it is and shows no error.
     */
    fun loadHistory() {
        viewModelScope.launch {
            try {
                val res = practiceApi.getHistory()
                if (res.isSuccessful && res.body()?.success == true) {
                    // Copies the state as it stands when the response arrives, keeping sets and
                    // chapters written since.
                    _examSetsState.value = _examSetsState.value.copy(
                        history = res.body()?.data?.history ?: emptyList()
                    )
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * Works in two requests: the attempt is opened first, and its questions are then fetched;
     * either failing ends in an error state with no attempt id.
     */
    fun startPractice(setId: Int, chapterId: Int? = null) {
        viewModelScope.launch {
            _testState.value = PracticeTestUiState(isLoading = true)
            try {
                val startRes = practiceApi.startAttempt(
                    StartPracticeRequest(setId, chapterId)
                )
                if (!startRes.isSuccessful || startRes.body()?.success != true) {
                    _testState.value = PracticeTestUiState(error = "Failed to start practice")
                    return@launch
                }

                val attemptData = startRes.body()?.data
                if (attemptData == null) {
                    _testState.value = PracticeTestUiState(error = "Failed to start practice")
                    return@launch
                }

                val attemptId = attemptData.attemptId

                // A chapter id narrows the questions to that chapter; without one the whole set is
                // fetched.
                val qRes = if (chapterId != null) {
                    practiceApi.getChapterDetail(chapterId)
                } else {
                    practiceApi.getSetDetail(setId)
                }
                if (qRes.isSuccessful && qRes.body()?.success == true) {
                    val questionsData = qRes.body()?.data
                    if (questionsData == null) {
                        _testState.value = PracticeTestUiState(error = "Failed to load questions")
                        return@launch
                    }
                    withContext(Dispatchers.Default) {
                        val questions = questionsData.questions ?: emptyList()
                        // A resumed attempt opens at the first unanswered question, clamped into
                        // range: with 10 questions and answeredCount 10 it opens at index 9, and
                        // with no questions at 0.
                        _testState.value = PracticeTestUiState(
                            attemptId = attemptId,
                            topicName = questionsData.chapterName ?: questionsData.topicName ?: "Practice",
                            questions = questions,
                            currentIndex = if (attemptData.resumed) attemptData.answeredCount.coerceIn(0, (questions.size - 1).coerceAtLeast(0)) else 0,
                            initialElapsedSeconds = if (attemptData.resumed) attemptData.elapsedSeconds else 0
                        )
                    }
                } else {
                    _testState.value = PracticeTestUiState(error = "Failed to load questions")
                }
            } catch (e: Exception) {
                _testState.value = PracticeTestUiState(error = "Unable to load")
            }
        }
    }

    /**
     * Guarded by the loadingChapters set, so a second request for a set still loading does
     * nothing; the check runs inside the coroutine on the main dispatcher.
     */
    fun loadChapters(setId: Int) {
        viewModelScope.launch {
            // Prevent simultaneous loads for same set
            if (_examSetsState.value.loadingChapters.contains(setId)) return@launch

            _examSetsState.value = _examSetsState.value.copy(
                loadingChapters = _examSetsState.value.loadingChapters + setId
            )
            try {
                val res = practiceApi.getTopicChapters(setId)
                if (res.isSuccessful && res.body()?.success == true) {
                    val chapters = res.body()?.data?.chapters ?: emptyList()
                    withContext(Dispatchers.Default) {
                        // update merges against the newest state, so chapters of other sets that
                        // finished meanwhile are kept.
                        _examSetsState.update {
                            it.copy(
                                chaptersMap = it.chaptersMap + (setId to chapters),
                                loadingChapters = it.loadingChapters - setId
                            )
                        }
                    }
                } else {
                    // Clearing the loading mark on failure lets a later toggle or call retry the
                    // set.
                    _examSetsState.value = _examSetsState.value.copy(
                        loadingChapters = _examSetsState.value.loadingChapters - setId
                    )
                }
            } catch (e: Exception) {
                _examSetsState.value = _examSetsState.value.copy(
                    loadingChapters = _examSetsState.value.loadingChapters - setId
                )
            }
        }
    }

    /**
     * Collapsing keeps the fetched chapters, so expanding again shows them without a request.
     */
    fun toggleChapters(setId: Int) {
        val current = _examSetsState.value.expandedSets
        if (current.contains(setId)) {
            _examSetsState.value = _examSetsState.value.copy(expandedSets = current - setId)
        } else {
            _examSetsState.value = _examSetsState.value.copy(expandedSets = current + setId)
            // Fetches only when no entry exists; an empty list fetched earlier counts as present
            // and is not refetched.
            if (!_examSetsState.value.chaptersMap.containsKey(setId)) {
                loadChapters(setId)
            }
        }
    }

    /**
     * All state writes below copy the snapshot taken here at call time, not the state current when
     * the response arrives.
     */
    fun submitAnswer(answer: String, timeSpent: Int) {
        val current = _testState.value
        val attemptId = current.attemptId ?: return
        val questions = current.questions
        if (questions.isEmpty()) return
        // The answer is always sent for the question at the current index when the call is made.
        val q = questions[current.currentIndex]

        viewModelScope.launch {
            _testState.value = current.copy(isSubmitting = true)
            try {
                val res = practiceApi.submitAnswer(
                    SubmitAnswerRequest(
                        attemptId,
                        q.id,
                        answer,
                        timeSpent
                    )
                )
                if (res.isSuccessful && res.body()?.success == true) {
                    val result = res.body()?.data
                    if (result == null) {
                        _testState.value = current.copy(isSubmitting = false, error = "Failed to submit answer")
                        return@launch
                    }

                    // Update question in list
                    q.userAnswer = answer
                    // Written into the question object itself so nextQuestion and prevQuestion can
                    // restore the answer when the user returns to it.
                    q.isCorrect = result.isCorrect
                    q.correctOption = result.correctOption
                    q.explanation = result.explanation
                    q.isAnswered = true

                    // The screen fields repeat the values just written to the question, so the
                    // current view and the stored question agree.
                    _testState.value = current.copy(
                        isSubmitting = false,
                        isAnswered = true,
                        selectedAnswer = answer,
                        isCorrect = result.isCorrect,
                        correctOption = result.correctOption,
                        explanation = result.explanation
                    )

                    // Poll for AI explanation if not ready
                    if (!result.hasAiExplanation) {
                        // Polling runs as its own coroutine, so this submit finishes without
                        // waiting for the explanation.
                        pollExplanation(q.id)
                    }
                } else {
                    _testState.value = current.copy(isSubmitting = false, error = "Failed to submit answer")
                }
            } catch (e: Exception) {
                _testState.value = current.copy(isSubmitting = false, error = "Unable to submit")
            }
        }
    }

    /**
     * Advances whether or not the skip request succeeds, since its errors are ignored.
     */
    fun skipQuestion(timeSpent: Int) {
        val current = _testState.value
        val attemptId = current.attemptId ?: return
        val questions = current.questions
        if (questions.isEmpty()) return
        val q = questions[current.currentIndex]

        viewModelScope.launch {
            try {
                practiceApi.skipQuestion(SkipQuestionRequest(attemptId, q.id, timeSpent))
            } catch (_: Exception) {}
            // Called only after the request returns or fails, so the move forward follows the
            // server call.
            nextQuestion()
        }
    }

    /**
     * Moving past the last question completes the attempt: with 5 questions at index 4, nextIdx is
     * 5, which equals the size, so completePractice runs.
     */
    fun nextQuestion() {
        val current = _testState.value
        val nextIdx = current.currentIndex + 1
        if (nextIdx >= current.questions.size) {
            completePractice()
        } else {
            val nextQ = current.questions[nextIdx]
            // Restores the answer fields stored on the next question, so an unanswered one shows
            // as blank and an answered one shows its result.
            _testState.value = current.copy(
                currentIndex = nextIdx,
                isAnswered = nextQ.isAnswered,
                selectedAnswer = nextQ.userAnswer,
                isCorrect = nextQ.isCorrect,
                correctOption = nextQ.correctOption,
                explanation = nextQ.explanation
            )
        }
    }

    /**
     * At index 0 nothing happens; the index never goes below zero.
     */
    fun prevQuestion() {
        val current = _testState.value
        if (current.currentIndex > 0) {
            val prevIdx = current.currentIndex - 1
            val prevQ = current.questions[prevIdx]
            _testState.value = current.copy(
                currentIndex = prevIdx,
                isAnswered = prevQ.isAnswered,
                selectedAnswer = prevQ.userAnswer,
                isCorrect = prevQ.isCorrect,
                correctOption = prevQ.correctOption,
                explanation = prevQ.explanation
            )
        }
    }

    /**
     * Marks the attempt complete on success or on a thrown exception, while an unsuccessful
     * response leaves isComplete as it was.
     */
    private fun completePractice() {
        val current = _testState.value
        val attemptId = current.attemptId ?: return
        viewModelScope.launch {
            try {
                val res = practiceApi.completeAttempt(CompleteAttemptRequest(attemptId))
                if (res.isSuccessful && res.body()?.success == true) {
                    _testState.value = current.copy(
                        isComplete = true
                    )
                }
            } catch (_: Exception) {
                _testState.value = current.copy(isComplete = true)
            }
        }
    }

    /**
     * A successful response with no data still gives a state with no error and a null result.
     */
    fun loadResult(attemptId: Int) {
        viewModelScope.launch {
            _resultState.value = PracticeResultUiState(isLoading = true)
            try {
                val res = practiceApi.getResult(attemptId)
                if (res.isSuccessful && res.body()?.success == true) {
                    _resultState.value = PracticeResultUiState(result = res.body()?.data)
                } else {
                    _resultState.value = PracticeResultUiState(error = "Failed to load result")
                }
            } catch (_: Exception) {
                _resultState.value = PracticeResultUiState(error = "Unable to load")
            }
        }
    }

    /**
     * Tries up to 10 times, 2 seconds apart, so about 20 seconds at most, and stops at the first
     * reply that is ready and AI-generated.
     */
    private fun pollExplanation(questionId: Int) {
        viewModelScope.launch {
            repeat(10) {
                delay(2000)
                try {
                    val res = practiceApi.getExplanation(questionId)
                    if (res.isSuccessful && res.body()?.success == true) {
                        val expData = res.body()?.data
                        if (expData?.status == "ready" && expData.isAi) {
                            // The question object is updated so the explanation appears when the
                            // user navigates back to it.
                            val q = _testState.value.questions.find { it.id == questionId }
                            q?.explanation = expData.explanation
                            // The visible explanation changes only if the user is still on that
                            // question; otherwise only the stored question carries it.
                            if (_testState.value.questions[_testState.value.currentIndex].id == questionId) {
                                _testState.value = _testState.value.copy(explanation = expData.explanation)
                            }
                            return@launch
                        }
                    }
                } catch (_: Exception) {}
            }
        }
    }

    /**
     * Each outcome appends two messages, the user's text and then a reply or an error line, so the
     * user's message is added only once a response or failure arrives.
     */
    fun sendFollowUp(questionId: Int, message: String) {
        viewModelScope.launch {
            _testState.value = _testState.value.copy(isChatLoading = true)
            try {
                val res = practiceApi.sendFollowUp(FollowUpRequest(questionId, message))
                if (res.isSuccessful && res.body()?.success == true) {
                    // A successful response without a reply still gets a fallback answer in the
                    // chat.
                    val reply = res.body()?.data?.reply ?: "Sorry, I couldn't generate a response."
                    _testState.value = _testState.value.copy(
                        isChatLoading = false,
                        chatMessages = _testState.value.chatMessages + ChatMessage(
                            message,
                            true
                        ) + ChatMessage(
                            reply,
                            false
                        )
                    )
                } else {
                    _testState.value = _testState.value.copy(
                        isChatLoading = false,
                        chatMessages = _testState.value.chatMessages + ChatMessage(
                            message,
                            true
                        ) + ChatMessage(
                            "Unable to get response. Please try again.",
                            false
                        )
                    )
                }
            } catch (e: Exception) {
                _testState.value = _testState.value.copy(
                    isChatLoading = false,
                    chatMessages = _testState.value.chatMessages + ChatMessage(
                        message,
                        true
                    ) + ChatMessage(
                        "Network error. Please check connection.",
                        false
                    )
                )
            }
        }
    }

    /**
     * Empties the chat without touching the rest of the attempt state.
     */
    fun clearChatMessages() {
        _testState.value = _testState.value.copy(chatMessages = emptyList())
    }
}
