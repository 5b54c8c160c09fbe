/*
 * Holds the list of past practice attempts carried by a history response.
 */
package com.briralor.app.data.model

data class PracticeHistoryData(
    val history: List<PracticeHistoryItem>
)
