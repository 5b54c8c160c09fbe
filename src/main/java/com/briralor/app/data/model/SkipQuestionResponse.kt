/*
 * Reply to a skip; success stays false unless the body sets it.
 */
package com.briralor.app.data.model

data class SkipQuestionResponse(
    val success: Boolean = false,
    val error: String? = null
)
