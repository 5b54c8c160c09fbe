/*
 * Pairs a success flag with optional FollowUpData, defaulting data to null.
 */
package com.briralor.app.data.model

data class FollowUpResponse(
    val success: Boolean,
    val data: FollowUpData? = null
)
