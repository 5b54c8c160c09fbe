/*
 * Pairs a success flag with optional PracticeHistoryData, which stays null when no payload is
 * given.
 */
package com.briralor.app.data.model

data class PracticeHistoryResponse(
    val success: Boolean,
    val data: PracticeHistoryData? = null
)
