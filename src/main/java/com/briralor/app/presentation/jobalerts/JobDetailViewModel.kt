/*
 * Loads one job alert by id from JobAlertDao and publishes it as JobAlertUi through the job
 * StateFlow. Callers must invoke loadJob first; until the DAO emits a non-null entity, job stays
 * null.
 */
package com.briralor.app.presentation.jobalerts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.db.JobAlertDao
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class JobDetailViewModel @Inject constructor(
    private val jobAlertDao: JobAlertDao
) : ViewModel() {

    /**
     * Written only by loadJob's collector; a null emission leaves the last value in place.
     */
    private val _job = MutableStateFlow<JobAlertUi?>(null)
    val job: StateFlow<JobAlertUi?> = _job

    fun loadJob(jobId: Int) {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, so later database changes keep
            // refreshing _job; each loadJob call adds another collector.
            jobAlertDao.getJobById(jobId).collect { entity ->
                entity?.let {
                    // Copies entity fields directly, adding formattedLastDate beside the raw
                    // lastDate.
                    _job.value = JobAlertUi(
                        id = it.id,
                        title = it.title,
                        organization = it.organization,
                        location = it.location,
                        category = it.category,
                        vacancies = it.vacancies,
                        lastDate = it.lastDate,
                        formattedLastDate = formatDate(it.lastDate),
                        description = it.description,
                        link = it.link,
                        applyLink = it.applyLink,
                        qualification = it.qualification,
                        ageLimit = it.ageLimit,
                        isUrgent = it.isUrgent,
                        state = it.state,
                        isExpired = it.isExpired
                    )
                }
            }
        }
    }

    // Converts "yyyy-MM-dd" to "dd MMM yyyy"; returns the input unchanged if it cannot be parsed.
    private fun formatDate(dateStr: String): String {
        return try {
            // Built per call because SimpleDateFormat is not thread-safe; the output month
            // abbreviation follows the device locale.
            val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            inFormat.parse(dateStr)?.let { outFormat.format(it) } ?: dateStr
        } catch (e: Exception) { dateStr }
    }
}
