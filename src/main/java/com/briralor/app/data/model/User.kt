/*
 * Holds one user record parsed by Gson, mapping snake_case JSON keys such as is_premium onto
 * camelCase properties.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and name are non-null types; the other fields are nullable or carry Kotlin defaults,
 * such as points at zero.
 */
data class User(
    val id: Int,
    val name: String,
    val email: String?,
    val mobile: String?,
    @SerializedName("is_premium") val isPremium: Boolean = false,
    @SerializedName("subscription_status") val subscriptionStatus: String? = null,
    @SerializedName("subscription_end_date") val subscriptionEndDate: String? = null,
    val points: Int = 0,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("exam_preferences") val examPreferences: String? = null
)
