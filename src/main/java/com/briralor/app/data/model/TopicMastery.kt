/*
 * Pairs a topic name with a floating-point mastery score.
 */
package com.briralor.app.data.model

data class TopicMastery(
    val name: String,
    val score: Float
)
