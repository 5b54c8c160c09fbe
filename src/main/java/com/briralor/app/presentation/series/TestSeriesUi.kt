/*
 * Plain values describing one test series; categoryId may be null.
 */
package com.briralor.app.presentation.series

data class TestSeriesUi(
    val id: Int,
    val title: String,
    val examName: String,
    val categoryId: Int?,
    val totalTests: Int,
    val freeTests: Int,
    val usersCount: Int
)
