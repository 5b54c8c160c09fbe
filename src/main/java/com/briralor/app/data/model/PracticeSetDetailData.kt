/*
 * Carries a practice set's topic, exam and chapter names and its question list, read from
 * snake_case JSON keys through Gson; any of them may be null.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PracticeSetDetailData(
    @SerializedName("topic_name") val topicName: String?,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("chapter_name") val chapterName: String? = null,
    val questions: List<PracticeQuestion>?
)
