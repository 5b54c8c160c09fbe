/*
 * Request body that picks a practice set, with an optional chapter.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class StartPracticeRequest(
    @SerializedName("set_id") val setId: Int,
    @SerializedName("chapter_id") val chapterId: Int? = null
)
