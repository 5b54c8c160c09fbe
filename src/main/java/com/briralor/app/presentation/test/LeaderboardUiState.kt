/*
 * Immutable leaderboard state whose defaults are not loading, rank zero, zero participants, no
 * entries and no error.
 */
package com.briralor.app.presentation.test

import com.briralor.app.data.model.LeaderboardEntry

data class LeaderboardUiState(
    val isLoading: Boolean = false,
    val userRank: Int = 0,
    val totalParticipants: Int = 0,
    val entries: List<LeaderboardEntry> = emptyList(),
    val error: String? = null
)
