/*
 * Holds whole-number summary figures for attempted tests; every figure defaults to zero.
 */
package com.briralor.app.presentation.attempted

data class AttemptedStats(
    val totalAttempted: Int = 0,
    val completed: Int = 0,
    val averageScore: Int = 0,
    val highestScore: Int = 0
)
