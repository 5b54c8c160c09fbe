/*
 * One leaderboard row; the JSON keys score_percentage and completed_at fill score and the nullable
 * completedAt.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class LeaderboardEntry(
    val rank: Int,
    val name: String,
    @SerializedName("score_percentage") val score: Float,
    @SerializedName("completed_at") val completedAt: String?
)
