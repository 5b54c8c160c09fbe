/*
 * Streak counts, progress percent, completion flag and tasks; defaults are zero, false and empty.
 */
package com.briralor.app.presentation.dashboard

data class DailyStreakUi(
    val currentStreak: Int = 0,
    val longestStreak: Int = 0,
    val progressPercent: Int = 0,
    val allCompleted: Boolean = false,
    val tasks: List<DailyTaskUi> = emptyList()
)
