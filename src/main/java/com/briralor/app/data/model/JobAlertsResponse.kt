/*
 * Wraps a job-alert query: success flag, optional error, jobs, stats and pagination.
 */
package com.briralor.app.data.model

data class JobAlertsResponse(
    val success: Boolean = false,
    val error: String? = null,
    val jobs: List<JobAlert>? = null,
    val stats: JobAlertStats? = null,
    val pagination: Pagination? = null
)
