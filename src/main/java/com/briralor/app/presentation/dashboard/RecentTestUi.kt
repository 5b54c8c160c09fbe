/*
 * Finished attempt summary, with completedAt kept as unparsed text and an integer scorePercentage.
 */
package com.briralor.app.presentation.dashboard

data class RecentTestUi(
    val userTestId: Int,
    val title: String,
    val completedAt: String,
    val scorePercentage: Int
)
