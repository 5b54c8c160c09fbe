/*
 * Holds exam info, its practice sets and a premium flag, with JSON keys mapped through Gson.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PracticeExamSetsData(
    val exam: ExamInfo?,
    val sets: PracticeSetsBySubject,
    @SerializedName("is_premium") val isPremium: Boolean
)
