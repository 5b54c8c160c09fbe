/*
 * Holds an auth reply's success flag, error, message and an optional nested data payload.
 */
package com.briralor.app.data.model

// ── Auth ──────────────────────────────────────────────────────────────────────

data class AuthResponse(
    val success: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val data: AuthData? = null
) {
    /**
     * The token, expiry and user getters read through data, so each yields null when data is null.
     */
    val accessToken: String?
        get() = data?.accessToken
    val refreshToken: String?
        get() = data?.refreshToken
    val expiresIn: Int?
        get() = data?.expiresIn
    val user: User?
        get() = data?.user
}
