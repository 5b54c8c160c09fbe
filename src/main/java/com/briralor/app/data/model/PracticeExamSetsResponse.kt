/*
 * Pairs a success flag with exam set data, which may be null.
 */
package com.briralor.app.data.model

data class PracticeExamSetsResponse(
    val success: Boolean,
    val data: PracticeExamSetsData? = null
)
