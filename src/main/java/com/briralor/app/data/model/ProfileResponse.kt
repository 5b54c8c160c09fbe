/*
 * Wraps the profile reply; user and selectedExams read through data, so both are null whenever
 * data is null.
 */
package com.briralor.app.data.model

data class ProfileResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: ProfileData? = null
) {
    val user: ProfileUser?
        get() = data?.user
    
    val selectedExams: List<SelectedExam>?
        get() = data?.selectedExams
}
