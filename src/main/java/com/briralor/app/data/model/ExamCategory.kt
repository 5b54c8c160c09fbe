package com.briralor.app.data.model

// ── Exams ─────────────────────────────────────────────
data class ExamCategory(
    val id: Int,
    val name: String
)
