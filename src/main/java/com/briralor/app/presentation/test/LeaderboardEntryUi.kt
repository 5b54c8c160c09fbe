/*
 * One display row of a leaderboard; userId may be null.
 */
package com.briralor.app.presentation.test

data class LeaderboardEntryUi(
    val rank: Int,
    val name: String,
    val score: Float,
    val isUser: Boolean,
    val userId: Int?
)
