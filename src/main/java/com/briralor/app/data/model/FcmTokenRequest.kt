/*
 * Token request body whose platform defaults to "android" unless another value is passed.
 */
package com.briralor.app.data.model

data class FcmTokenRequest(
    val token: String,
    val platform: String = "android"
)
