/*
 * Holds a weak topic and its accuracy, with an optional reason.
 */
package com.briralor.app.data.model

data class AiWeakArea(
    val topic: String,
    val accuracy: Int,
    val reason: String? = null
)
