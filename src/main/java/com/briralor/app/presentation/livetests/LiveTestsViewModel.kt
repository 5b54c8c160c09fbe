/*
 * Loads live-test listings from TestApi when the view model is created and again on each later
 * loadLiveTests call, and exposes them as read-only StateFlows for live, upcoming, past and
 * attempted tests, plus loading and error state. A load sets loading, clears the error, fetches,
 * and maps each API item to a UI model on Dispatchers.Default before clearing loading. On failure
 * a message goes into error and the four lists keep their previous values. Date strings are parsed
 * as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and reformatted for display.
 */
package com.briralor.app.presentation.livetests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.TestApi
import com.briralor.app.data.model.AttemptedLiveTest
import com.briralor.app.data.model.LiveTestItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

@HiltViewModel
class LiveTestsViewModel @Inject constructor(
    private val testApi: TestApi
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _liveTests = MutableStateFlow<List<LiveTestUi>>(emptyList())
    val liveTests: StateFlow<List<LiveTestUi>> = _liveTests.asStateFlow()

    private val _upcomingTests = MutableStateFlow<List<LiveTestUi>>(emptyList())
    val upcomingTests: StateFlow<List<LiveTestUi>> = _upcomingTests.asStateFlow()

    private val _pastTests = MutableStateFlow<List<LiveTestUi>>(emptyList())
    val pastTests: StateFlow<List<LiveTestUi>> = _pastTests.asStateFlow()

    private val _attemptedTests = MutableStateFlow<List<AttemptedLiveTestUi>>(emptyList())
    val attemptedTests: StateFlow<List<AttemptedLiveTestUi>> = _attemptedTests.asStateFlow()

    init {
        loadLiveTests()
    }

    /**
     * Can be called again to refresh, and each call starts a new coroutine, so observers see the
     * error reset to null before the fetch.
     */
    fun loadLiveTests() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            try {
                val response = testApi.getLiveTests()
                // Both the HTTP status and the body's own success flag must hold; a null body
                // makes the flag check false, so it falls to the else branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    val data = response.body() ?: run {
                        _error.value = "Failed to load"
                        _isLoading.value = false
                        return@launch
                    }

                    // The mapping, including every date parse, runs off the main thread; StateFlow
                    // values may be assigned from any thread.
                    withContext(Dispatchers.Default) {
                        _liveTests.value = data.live?.map { it.toUi() } ?: emptyList()
                        _upcomingTests.value = data.upcoming?.map { it.toUi() } ?: emptyList()
                        _pastTests.value = data.past?.map { it.toUi() } ?: emptyList()
                        _attemptedTests.value = data.attempted?.map { it.toAttemptedUi() } ?: emptyList()
                    }
                } else {
                    // For a non-2xx Retrofit response body() is null, so the message then falls
                    // back to "Failed to load".
                    _error.value = response.body()?.error ?: "Failed to load"
                }
            } catch (e: Exception) {
                // This also catches exceptions thrown during mapping, so a bad item fails the
                // whole load rather than being skipped.
                _error.value = e.message ?: "Network error"
            }

            // Reached after success and after caught failures; the early return above clears
            // loading itself.
            _isLoading.value = false
        }
    }

    /**
     * A missing testType counts as free, the same as "free".
     */
    private fun LiveTestItem.toUi() = LiveTestUi(
        id = id,
        testId = testId,
        title = title,
        startTime = startTime,
        endTime = endTime,
        formattedTime = formatDateTime(startTime),
        timeLimit = timeLimit,
        totalMarks = totalMarks.toInt(),
        totalQuestions = totalQuestions,
        registeredCount = registeredCount,
        isRegistered = isRegistered,
        isCompleted = isCompleted,
        isFree = testType == "free" || testType == null,
        tags = tags
    )

    private fun AttemptedLiveTest.toAttemptedUi(): AttemptedLiveTestUi {
        val now = System.currentTimeMillis()
        // An unparseable endTime gives 0, so now > 0 makes isDeadlineEnded true and results show
        // as available.
        val endMs = try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.parse(endTime)?.time ?: 0L
        } catch (e: Exception) { 0L }

        return AttemptedLiveTestUi(
            id = id,
            testId = testId,
            title = title,
            timeLimit = timeLimit,
            totalMarks = totalMarks.toInt(),
            score = score.toInt(),
            percentage = percentage.toInt(),
            endTime = formatDateTime(endTime),
            completedAt = completedAt?.let { formatDateTime(it) } ?: "",
            // Results are available once the test window has closed
            isDeadlineEnded = now > endMs
        )
    }

    /**
     * Formatters are built per call because SimpleDateFormat keeps mutable parse state. Output
     * uses a 12-hour clock with AM/PM, and an unparseable input string is returned unchanged.
     */
    private fun formatDateTime(dateTimeStr: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
            val date = inputFormat.parse(dateTimeStr)
            date?.let { outputFormat.format(it) } ?: dateTimeStr
        } catch (e: Exception) {
            dateTimeStr
        }
    }
}
