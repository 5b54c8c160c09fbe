/*
 * One points entry with an id and an amount, plus a nullable type, description and created_at
 * string.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class PointTransaction(
    val id: Int,
    val points: Int,
    val type: String?,
    val description: String?,
    @SerializedName("created_at") val createdAt: String?
)
