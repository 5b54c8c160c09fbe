package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

// ── Dashboard Response ────────────────────────────────
data class DashboardData(
    val user: DashboardUser? = null,
    val stats: DashboardStats? = null,
    @SerializedName("recent_tests") val recentTests: List<RecentTest>? = null,
    val featured: FeaturedContent? = null,
    val banners: List<Banner>? = null,
    @SerializedName("continue_learning") val continueLearning: ContinueLearning? = null,
    @SerializedName("daily_streak") val dailyStreak: DailyStreak? = null
)
