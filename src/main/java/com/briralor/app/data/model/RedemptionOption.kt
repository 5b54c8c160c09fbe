/*
 * Describes one redeemable reward and its point cost, with snake_case keys bound to camelCase
 * properties.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class RedemptionOption(
    val id: Int,
    val name: String,
    val description: String?,
    @SerializedName("points_required") val pointsRequired: Int,
    @SerializedName("reward_type") val rewardType: String?,
    @SerializedName("reward_value") val rewardValue: String?
)
