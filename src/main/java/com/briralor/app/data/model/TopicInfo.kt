/*
 * Identifies a topic by id, name and subject, plus an optional exam name read from exam_name.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class TopicInfo(
    val id: Int,
    val name: String,
    val subject: String,
    @SerializedName("exam_name") val examName: String?
)
