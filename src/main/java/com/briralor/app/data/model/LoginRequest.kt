/*
 * Login body: a password plus an optional mobile number and email.
 */
package com.briralor.app.data.model

data class LoginRequest(
    val mobile: String? = null,
    val email: String? = null,
    val password: String
)
