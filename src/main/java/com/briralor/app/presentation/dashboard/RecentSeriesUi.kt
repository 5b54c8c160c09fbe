/*
 * Series summary holding total and completed test counts; imageUrl may be null.
 */
package com.briralor.app.presentation.dashboard

data class RecentSeriesUi(
    val id: Int,
    val title: String,
    val totalTests: Int,
    val completedTests: Int,
    val imageUrl: String?
)
