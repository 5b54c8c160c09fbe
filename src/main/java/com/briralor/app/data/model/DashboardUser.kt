/*
 * Account summary inside DashboardData; only is_premium needs SerializedName, other JSON keys
 * match property names.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class DashboardUser(
    val id: Int,
    val name: String,
    val email: String? = null,
    val mobile: String? = null,
    @SerializedName("is_premium") val isPremium: Boolean = false,
    val points: Int = 0
)
