/*
 * Groups mock tests: a category list, tests keyed by category string, and uncategorized tests.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class MockTestsTab(
    val categories: List<TestCategory>? = null,
    @SerializedName("tests_by_category") val testsByCategory: Map<String, List<SeriesTest>>? = null,
    val uncategorized: List<SeriesTest>? = null
)
