/*
 * Wraps an optional practice result with a required success flag.
 */
package com.briralor.app.data.model

data class PracticeResultResponse(val success: Boolean, val data: PracticeResultData? = null)
