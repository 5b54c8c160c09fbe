/*
 * Wraps a success flag with answer details that default to null.
 */
package com.briralor.app.data.model

data class SubmitAnswerResponse(
    val success: Boolean,
    val data: SubmitAnswerData? = null
)
