/*
 * Pairs a success flag with optional practice set detail, which defaults to null.
 */
package com.briralor.app.data.model

data class PracticeSetDetailResponse(
    val success: Boolean,
    val data: PracticeSetDetailData? = null
)
