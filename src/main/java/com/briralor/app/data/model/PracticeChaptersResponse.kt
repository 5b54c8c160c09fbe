/*
 * Pairs a success flag with chapter data, which may be null.
 */
package com.briralor.app.data.model

data class PracticeChaptersResponse(
    val success: Boolean,
    val data: PracticeChaptersData? = null
)
