package com.briralor.app.data.model

// ── Categories & Exams ────────────────────────────────────────────────────────

/**
 * API returns { success: true, categories: [...] }.
 */
data class CategoriesResponse(
    val success: Boolean = false,
    val categories: List<Category>? = null
)
