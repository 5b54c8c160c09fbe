/*
 * Holds a prep score, its percentile and an optional breakdown into components.
 */
package com.briralor.app.data.model

data class PrepScoreData(
    val score: Int = 0,
    val percentile: Int = 0,
    val components: PrepScoreComponents? = null
)
