/*
 * Holds a topic's practice chapters and premium flag, with JSON keys mapped through Gson.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PracticeChaptersData(
    val topic: TopicInfo?,
    val chapters: List<PracticeChapter>,
    @SerializedName("is_premium") val isPremium: Boolean
)
