/*
 * Plain values for one user series, including completion counts and progress.
 */
package com.briralor.app.presentation.series

data class UserSeriesUi(
    val id: Int,
    val title: String,
    val examName: String,
    val totalTests: Int,
    val completedTests: Int,
    val progress: Int
)
