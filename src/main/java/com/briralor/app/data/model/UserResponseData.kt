/*
 * Nests the user object one level below the response's data field.
 */
package com.briralor.app.data.model

data class UserResponseData(
    val user: User? = null
)
