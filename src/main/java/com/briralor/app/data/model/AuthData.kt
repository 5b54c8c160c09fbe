/*
 * Holds the token pair, expiry and user from an auth reply; Gson maps the snake_case keys, and
 * every field may be null.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class AuthData(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Int? = null,
    val user: User? = null
)
