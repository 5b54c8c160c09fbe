/*
 * Summary of one test series, with the snake_case keys test_count and is_free mapped to camelCase
 * fields.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class FeaturedTestSeries(
    val id: Int,
    val name: String,
    val description: String?,
    @SerializedName("test_count") val testCount: Int = 0,
    @SerializedName("is_free") val isFree: Boolean = false
)
