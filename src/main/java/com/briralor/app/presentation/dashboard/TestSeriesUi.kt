/*
 * Series listing with test counts and an optional image; languages defaults to one comma-joined
 * string.
 */
package com.briralor.app.presentation.dashboard

data class TestSeriesUi(
    val id: Int,
    val title: String,
    val totalTests: Int,
    val freeTests: Int,
    val imageUrl: String?,
    val languages: String = "English, Hindi"
)
