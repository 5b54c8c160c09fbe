package com.briralor.app.presentation.notification

import com.briralor.app.data.model.NotificationItem

/**
 * unreadCount is the server's count, which feeds the top bar's badge.
 */
data class NotificationUiState(
    val isLoading: Boolean = false,
    val notifications: List<NotificationItem> = emptyList(),
    val unreadCount: Int = 0,
    val error: String? = null
)
