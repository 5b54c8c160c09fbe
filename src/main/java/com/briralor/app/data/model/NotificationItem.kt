/*
 * Describes one notification; Gson maps snake_case JSON keys such as is_read and created_at onto
 * these fields.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class NotificationItem(
    val id: Int,
    val type: String,
    val title: String,
    val message: String,
    @SerializedName("action_url") val actionUrl: String?,
    @SerializedName("is_read") val isRead: Boolean,
    @SerializedName("created_at") val createdAt: String
)
