/*
 * Counts active and expired job alerts, both defaulting to zero.
 */
package com.briralor.app.data.model

data class JobAlertStats(
    val active: Int = 0,
    val expired: Int = 0
)
