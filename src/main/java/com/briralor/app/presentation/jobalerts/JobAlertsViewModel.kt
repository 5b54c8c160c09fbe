/*
 * Keeps a list of job alerts for the screen, treating the local Room table as what the UI reads
 * while the network fetch only writes into that table. The init block starts collecting the DAO
 * flow, maps each emission to JobAlertUi rows with a formatted deadline and active and expired
 * counts, then calls load. load wraps a ContentApi call with the loading and error flows and
 * inserts the returned jobs, and the collector picks up the resulting table change. Connectivity
 * status is exposed separately as a shared StateFlow.
 */
package com.briralor.app.presentation.jobalerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.ContentApi
import com.briralor.app.data.db.JobAlertDao
import com.briralor.app.data.db.JobAlertEntity
import com.briralor.app.util.ConnectivityObserver
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class JobAlertsViewModel @Inject constructor(
    private val contentApi: ContentApi,
    private val jobAlertDao: JobAlertDao,
    private val connectivityObserver: ConnectivityObserver
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _jobs = MutableStateFlow<List<JobAlertUi>>(emptyList())
    val jobs: StateFlow<List<JobAlertUi>> = _jobs.asStateFlow()

    private val _activeCount = MutableStateFlow(0)
    val activeCount: StateFlow<Int> = _activeCount.asStateFlow()

    private val _expiredCount = MutableStateFlow(0)
    val expiredCount: StateFlow<Int> = _expiredCount.asStateFlow()

    /**
     * Shares the observer's flow only while someone subscribes, keeping it alive 5000 ms after the
     * last subscriber leaves; until the first status arrives it reports Available.
     */
    val connectivityStatus: StateFlow<ConnectivityObserver.Status> =
        connectivityObserver.observe()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = ConnectivityObserver.Status.Available
            )

    init {
        // Primary: reactively observe Room - this updates whenever DB changes
        viewModelScope.launch {
            jobAlertDao.getAllJobs()
                .collect { entities ->
                    // Skip empty emissions while a network load is still in progress
                    if (entities.isEmpty() && _isLoading.value) {
                        return@collect
                    }
                    // Mapping and date formatting run on Default rather than the main thread, and
                    // the three StateFlows are also set from that context.
                    withContext(Dispatchers.Default) {
                        val mapped = entities.map { e ->
                            JobAlertUi(
                                id = e.id,
                                title = e.title,
                                organization = e.organization,
                                location = e.location,
                                category = e.category,
                                vacancies = e.vacancies,
                                lastDate = e.lastDate,
                                formattedLastDate = formatDate(e.lastDate),
                                description = e.description,
                                link = e.link,
                                applyLink = e.applyLink,
                                qualification = e.qualification,
                                ageLimit = e.ageLimit,
                                isUrgent = e.isUrgent,
                                state = e.state,
                                isExpired = e.isExpired
                            )
                        }
                        // Every row falls into exactly one count, so active plus expired equals
                        // the row count; five rows with two expired give 3 and 2.
                        val active = entities.count { !it.isExpired }
                        val expired = entities.count { it.isExpired }
                        _jobs.value = mapped
                        _activeCount.value = active
                        _expiredCount.value = expired
                    }
                }
        }

        // Background: fetch from network silently, write to Room
        load()
    }

    /**
     * Each call launches its own coroutine, which clears the previous error before the request is
     * made.
     */
    fun load() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                val response = contentApi.getJobAlerts()
                // A null body makes the success comparison false, so that case takes the else
                // branch rather than writing anything.
                if (response.isSuccessful && response.body()?.success == true) {
                    val result = response.body() ?: run {
                        _error.value = "Failed to load"
                        _isLoading.value = false
                        return@launch
                    }
                    // A missing jobs field is treated as no jobs, so insertJobs receives an empty
                    // list.
                    val apiJobs = result.jobs ?: emptyList()
                    withContext(Dispatchers.Default) {
                        // Nullable text fields are stored as empty strings, while vacancies,
                        // isUrgent and isExpired are passed through unchanged.
                        jobAlertDao.insertJobs(apiJobs.map { j ->
                            JobAlertEntity(
                                id = j.id,
                                title = j.title,
                                organization = j.organization ?: "",
                                location = j.location ?: "",
                                category = j.category ?: "",
                                vacancies = j.vacancies,
                                lastDate = j.lastDate ?: "",
                                description = j.description ?: "",
                                link = j.link ?: "",
                                applyLink = j.applyLink ?: "",
                                qualification = j.qualification ?: "",
                                ageLimit = j.ageLimit ?: "",
                                isUrgent = j.isUrgent,
                                state = j.state ?: "",
                                isExpired = j.isExpired
                            )
                        })
                    }
                } else {
                    // The message appears only when nothing has been cached yet, so a failed
                    // refresh over existing rows leaves the list shown without an error.
                    if (_jobs.value.isEmpty()) {
                        _error.value = "Failed to load from network"
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown by the request or the insert lands here and is reported as
                // a connection problem, again only while the list is empty.
                if (_jobs.value.isEmpty()) {
                    _error.value = "No internet connection"
                }
            }
            // Both the failure paths and the success path reach this line; the early return above
            // clears the flag itself before leaving.
            _isLoading.value = false
        }
    }

    fun refresh() = load()

    /**
     * Reformats a yyyy-MM-dd string as day, abbreviated month and year. Any text that fails to
     * parse is returned as it was, and new formatters are created on each call, so no formatter
     * instance is shared between threads.
     */
    private fun formatDate(dateStr: String): String {
        return try {
            val input = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val output = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            input.parse(dateStr)?.let { output.format(it) } ?: dateStr
        } catch (e: Exception) { dateStr }
    }
}
