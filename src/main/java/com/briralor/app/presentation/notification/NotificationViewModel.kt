/*
 * Keeps the notification list, unread count, loading flag and error in one StateFlow that screens
 * collect. loadNotifications fetches from NotificationApi and writes the result into that state.
 * markAsRead and markAllAsRead post a request body to the mark-read endpoint and call
 * loadNotifications only when that request succeeds. Each call launches its own coroutine in
 * viewModelScope, so overlapping loads each write state and the last one to finish wins.
 */
package com.briralor.app.presentation.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.NotificationApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Loads the notifications when a screen showing them is composed (the bell's badge, the list);
 * marking read reloads them, so the unread count is always the server's.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notificationApi: NotificationApi
) : ViewModel() {

    private val _uiState = MutableStateFlow(NotificationUiState())
    val uiState: StateFlow<NotificationUiState> = _uiState.asStateFlow()

    fun loadNotifications() {
        viewModelScope.launch {
            // Clears the previous error but keeps the old list on screen while the request runs.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = notificationApi.getNotifications()
                val body = response.body()
                // The load counts as good only if HTTP succeeded and the body says success ==
                // true; a null body fails the check.
                if (response.isSuccessful && body?.success == true) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        notifications = body.notifications ?: emptyList(),
                        unreadCount = body.unreadCount
                    )
                } else {
                    // Only isLoading and error change here, so the list from the last good load
                    // stays shown.
                    _uiState.value = _uiState.value.copy(isLoading = false, error = body?.error ?: "Failed to load notifications")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message ?: "Failed to load notifications")
            }
        }
    }

    fun markAsRead(notificationId: Int) = markRead(mapOf("notification_id" to notificationId))

    fun markAllAsRead() = markRead(mapOf("all" to true))

    private fun markRead(body: Map<String, Any>) {
        viewModelScope.launch {
            try {
                val response = notificationApi.markNotificationRead(body)
                if (response.isSuccessful && response.body()?.success == true) loadNotifications()
            } catch (e: Exception) {
                // The list stays as it was
            }
        }
    }
}
