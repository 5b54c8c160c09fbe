/*
 * Leaderboard reply; every field has a default, so keys absent from the JSON stay false, null or
 * zero.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class LeaderboardResponse(
    val success: Boolean = false,
    val error: String? = null,
    @SerializedName("user_rank") val userRank: Int = 0,
    @SerializedName("total_participants") val totalParticipants: Int = 0,
    val entries: List<LeaderboardEntry>? = null
)
