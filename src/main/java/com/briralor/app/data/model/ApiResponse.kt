/*
 * Success flag plus optional error text; the class is open, so it can be subclassed.
 */
package com.briralor.app.data.model

open class ApiResponse(
    val success: Boolean = false,
    val error: String? = null
)
