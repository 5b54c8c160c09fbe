/*
 * Gives one daily task's target and completed counts; isCompleted is read from is_completed and
 * defaults to false.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class DailyTask(
    val type: String,
    val title: String,
    val target: Int,
    val completed: Int,
    @SerializedName("is_completed") val isCompleted: Boolean = false
)
