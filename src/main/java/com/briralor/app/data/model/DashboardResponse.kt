/*
 * Wraps DashboardData with a success flag; error simply returns message.
 */
package com.briralor.app.data.model

data class DashboardResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: DashboardData? = null
) {
    val error: String? get() = message
}
