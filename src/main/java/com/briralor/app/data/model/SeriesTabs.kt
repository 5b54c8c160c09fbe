/*
 * Four optional tab sections of a series; any tab missing from the JSON stays null.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SeriesTabs(
    @SerializedName("mock_tests") val mockTests: MockTestsTab? = null,
    val pyqs: PyqsTab? = null,
    val notes: NotesTab? = null,
    @SerializedName("subject_tests") val subjectTests: SubjectTestsTab? = null
)
