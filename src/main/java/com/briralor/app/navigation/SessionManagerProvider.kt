package com.briralor.app.navigation

import androidx.lifecycle.ViewModel
import com.briralor.app.data.api.SessionManager
import javax.inject.Inject

// Helper to get SessionManager through a ViewModel
class SessionManagerProvider @Inject constructor(
    val sessionManager: SessionManager
) : ViewModel()
