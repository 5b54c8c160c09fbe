/*
 * Describes a paid plan: its price, an optional original price, its duration in days, its features
 * and two display flags.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only originalPrice, popular and bestValue have defaults, and features may be null.
 */
data class SubscriptionPlan(
    val id:             String,
    val name:           String,
    val price:          Int,
    @SerializedName("original_price") val originalPrice: Int? = null,
    @SerializedName("duration_days") val durationDays: Int,
    val features:       List<String>?,
    val popular:        Boolean = false,
    @SerializedName("best_value") val bestValue: Boolean = false
)
