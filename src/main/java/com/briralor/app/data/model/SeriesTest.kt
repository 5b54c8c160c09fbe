/*
 * One test in a series plus the current user's attempt state, read from snake_case JSON;
 * isInProgress checks the status string against the in-progress attempt id.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SeriesTest(
    val id: Int,
    val title: String,
    val description: String?,
    @SerializedName("test_order") val testOrder: Int,
    @SerializedName("time_limit") val timeLimit: Int,
    @SerializedName("total_marks") val totalMarks: Float,
    @SerializedName("total_questions") val questionCount: Int = 0,
    @SerializedName("is_free") val isFree: Boolean = false,
    val completed: Boolean = false,
    @SerializedName("user_status") val userStatus: String? = null,
    @SerializedName("user_test_id") val userTestId: Int? = null,
    @SerializedName("in_progress_user_test_id") val inProgressUserTestId: Int? = null,
    @SerializedName("completed_user_test_id") val completedUserTestId: Int? = null,
    @SerializedName("user_score") val userScore: Float? = null,
    @SerializedName("attempt_count") val attemptCount: Int = 0
) {
    /**
     * Both must hold: status "in_progress" with a null inProgressUserTestId gives false, so a true
     * result always comes with an attempt id.
     */
    fun isInProgress() = userStatus == "in_progress" && inProgressUserTestId != null
}
