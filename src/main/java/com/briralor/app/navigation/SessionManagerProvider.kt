package com.briralor.app.navigation

import androidx.lifecycle.ViewModel
import com.briralor.app.data.api.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

// Helper to get SessionManager through a ViewModel
@HiltViewModel
class SessionManagerProvider @Inject constructor(
    val sessionManager: SessionManager
) : ViewModel()
