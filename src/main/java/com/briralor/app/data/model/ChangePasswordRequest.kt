/*
 * Request body carrying the current and the new password under snake_case keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("current_password") val currentPassword: String,
    @SerializedName("new_password") val newPassword: String
)
