/*
 * Wraps a user reply with a success flag and messages; user reads through data and is null when
 * data is absent.
 */
package com.briralor.app.data.model

data class UserResponse(
    val success: Boolean = false,
    val data: UserResponseData? = null,
    val error: String? = null,
    val message: String? = null
) {
    val user: User? get() = data?.user
}
