/*
 * Reports accuracy for one topic within a subject; accuracy is its own field, not derived here
 * from correct over totalQuestions.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class WeakTopic(
    @SerializedName("topic_name") val topicName: String,
    @SerializedName("subject_name") val subjectName: String,
    @SerializedName("total_questions") val totalQuestions: Int = 0,
    val correct: Int = 0,
    val accuracy: Float = 0f
)
