package com.briralor.app.data.model

// ═══════════════════════════════════════════════════
// API REQUEST / RESPONSE MODELS
// ═══════════════════════════════════════════════════

data class LoginRequest(
    val mobile: String? = null,
    val email: String? = null,
    val password: String
)
