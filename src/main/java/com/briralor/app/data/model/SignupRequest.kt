package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Null fields are left out of the body, since Gson skips nulls by default.
 */
data class SignupRequest(
    val name: String?,
    val mobile: String?,
    val email: String?,
    val password: String?,
    @SerializedName("referral_code") val referralCode: String? = null
)
