/*
 * Bundles an optional profile user with the exams read from the selected_exams key.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class ProfileData(
    val user: ProfileUser? = null,
    @SerializedName("selected_exams") val selectedExams: List<SelectedExam>? = null
)
