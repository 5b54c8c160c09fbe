/*
 * Holds one user's profile, mapping snake_case JSON keys to Kotlin property names through
 * SerializedName.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * isPremium defaults to false and points to 0; the subscription end date and member-since values
 * stay as raw strings, unparsed here.
 */
data class ProfileUser(
    val id: Int,
    val name: String,
    val email: String,
    val mobile: String?,
    @SerializedName("is_premium")
    val isPremium: Boolean = false,
    @SerializedName("subscription_status")
    val subscriptionStatus: String?,
    @SerializedName("subscription_end_date")
    val subscriptionEndDate: String?,
    @SerializedName("plan_name")
    val planName: String? = null,  // Name of the subscription plan
    @SerializedName("signup_method")
    val signupMethod: String? = null,
    val points: Int = 0,
    @SerializedName("referral_code")
    val referralCode: String?,
    @SerializedName("member_since")
    val memberSince: String?
)
