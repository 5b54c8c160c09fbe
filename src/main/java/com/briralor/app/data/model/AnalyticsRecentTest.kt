/*
 * Describes one recent test attempt: its own id, the id of the test taken, score out of total
 * marks, percentage and completion time.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class AnalyticsRecentTest(
    val id: Int,
    @SerializedName("test_id") val testId: Int,
    val title: String,
    val score: Float,
    @SerializedName("total_marks") val totalMarks: Float,
    val percentage: Float,
    @SerializedName("completed_at") val completedAt: String?,
    @SerializedName("is_live_test_pending") val isLiveTestPending: Boolean = false
)
