/*
 * Holds one test series read from JSON; Gson's SerializedName maps snake_case keys such as
 * image_url and total_tests onto these camelCase properties, while id, title and languages match
 * directly.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class TestSeriesItem(
    val id: Int,
    val title: String,
    val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("exam_name") val examName: String?,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("total_tests") val totalTests: Int = 0,
    @SerializedName("free_tests") val freeTests: Int = 0,
    @SerializedName("users_count") val usersCount: Int = 0,
    val languages: String = "English, Hindi"
)
