/*
 * Three whole-number dashboard totals, grouped as one immutable value.
 */
package com.briralor.app.presentation.dashboard

data class StatsUi(
    val testsCompleted: Int,
    val averageScore: Int,
    val points: Int
)
