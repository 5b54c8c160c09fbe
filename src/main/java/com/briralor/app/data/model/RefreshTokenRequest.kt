/*
 * Serializes a refresh token under the JSON key refresh_token.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
    @SerializedName("refresh_token")
    val refreshToken: String
)
