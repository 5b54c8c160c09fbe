/*
 * Holds summary counts and scores across tests, with totals, weekly and monthly counts, average,
 * best and passed; each field defaults to zero.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class AnalyticsStats(
    @SerializedName("total_tests") val totalTests: Int = 0,
    @SerializedName("avg_score") val avgScore: Float = 0f,
    @SerializedName("tests_this_week") val testsThisWeek: Int = 0,
    @SerializedName("tests_this_month") val testsThisMonth: Int = 0,
    @SerializedName("best_score") val bestScore: Float = 0f,
    @SerializedName("passed_tests") val passedTests: Int = 0
)
