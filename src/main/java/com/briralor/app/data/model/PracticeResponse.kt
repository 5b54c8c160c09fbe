/*
 * Carries a practice listing reply: a success flag, an optional error, and optional tests,
 * subjects and pagination.
 */
package com.briralor.app.data.model

data class PracticeResponse(
    val success: Boolean = false,
    val error: String? = null,
    val tests: List<PracticeTest>? = null,
    val subjects: List<PracticeSubject>? = null,
    val pagination: Pagination? = null
)
