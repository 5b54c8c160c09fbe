package com.briralor.app.presentation.dashboard

import com.briralor.app.data.model.DashboardResponse

//---------------------------------------------------------------
// Dashboard UI State
//---------------------------------------------------------------

data class DashboardUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val data: DashboardResponse? = null
)
