/*
 * Result of a redemption; the property names serve directly as JSON keys.
 */
package com.briralor.app.data.model

data class RedeemResponse(
    val success: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val reward: String? = null
)
