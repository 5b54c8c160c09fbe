package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/** An exam entry available for practice. */
data class PracticeExam(
    val id: Int,
    val name: String,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("set_count") val setCount: Int
)
