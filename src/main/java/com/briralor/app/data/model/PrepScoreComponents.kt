/*
 * Holds the five float parts of a prep score, each defaulting to 0.
 */
package com.briralor.app.data.model

data class PrepScoreComponents(
    val constancy: Float = 0f,
    val completion: Float = 0f,
    val accuracy: Float = 0f,
    val speed: Float = 0f,
    val coverage: Float = 0f
)
