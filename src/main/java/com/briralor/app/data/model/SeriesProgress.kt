/*
 * Counts of total and completed tests plus a percentage, mapped from snake_case JSON keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SeriesProgress(
    @SerializedName("total_tests") val totalTests: Int = 0,
    @SerializedName("completed_tests") val completedTests: Int = 0,
    val percentage: Int = 0
)
