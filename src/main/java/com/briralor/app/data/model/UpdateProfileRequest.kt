/*
 * Carries a profile update in which only name is required; the other fields default to null, and
 * examPreferences is sent as exam_preferences.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    val name: String,
    val email: String? = null,
    val mobile: String? = null,
    @SerializedName("exam_preferences") val examPreferences: String? = null
)
