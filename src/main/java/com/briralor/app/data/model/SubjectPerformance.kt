/*
 * Holds one subject's test count and average percentage, both 0 by default.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SubjectPerformance(
    val subject: String,
    @SerializedName("test_count") val testCount: Int = 0,
    @SerializedName("avg_percentage") val avgPercentage: Float = 0f
)
