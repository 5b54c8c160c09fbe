/*
 * Holds streak counters, with the last activity kept as a nullable string.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class StreakData(
    val current: Int = 0,
    val longest: Int = 0,
    @SerializedName("last_activity") val lastActivity: String? = null
)
