/*
 * Result holding Exam entries; exams stays null when the key is missing.
 */
package com.briralor.app.data.model

data class ExamsResponse(
    val success: Boolean = false,
    val exams: List<Exam>? = null
)
