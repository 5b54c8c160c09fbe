/*
 * Holds a session-expired flag in memory as a StateFlow, so observers always see the latest value;
 * it starts false and is not persisted.
 */
package com.briralor.app.data.api

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class SessionManager @Inject constructor() {
    private val _isSessionExpired = MutableStateFlow(false)
    val isSessionExpired: StateFlow<Boolean> = _isSessionExpired.asStateFlow()

    fun setSessionExpired(expired: Boolean) {
        _isSessionExpired.value = expired
    }
    
    /**
     * Has the same effect as setSessionExpired(false).
     */
    fun clearSessionExpired() {
        _isSessionExpired.value = false
    }
}
