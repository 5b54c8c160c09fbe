package com.briralor.app.data.model

/**
 * eligible is false until the attempt is submitted; reason says why, and prediction stays null.
 */
data class AIPredictionResponse(
    val success: Boolean = false,
    val error: String? = null,
    val eligible: Boolean = false,
    val reason: String? = null,
    val prediction: AIPrediction? = null
)
