/*
 * Pairs a success flag with optional ExplanationData, defaulting data to null.
 */
package com.briralor.app.data.model

data class ExplanationResponse(
    val success: Boolean,
    val data: ExplanationData? = null
)
