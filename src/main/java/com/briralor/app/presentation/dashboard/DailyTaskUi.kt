/*
 * One daily task's type, title, target and completed counts, and done flag.
 */
package com.briralor.app.presentation.dashboard

data class DailyTaskUi(
    val type: String,
    val title: String,
    val target: Int,
    val completed: Int,
    val isCompleted: Boolean
)
