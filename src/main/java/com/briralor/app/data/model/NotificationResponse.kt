/*
 * Wraps a notification fetch result: a success flag, an optional error, a notification list and an
 * unread count.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    val success: Boolean = false,
    val error: String? = null,
    val notifications: List<NotificationItem>? = null,
    @SerializedName("unread_count") val unreadCount: Int = 0
)
