/*
 * Holds a strong subject's name, accuracy and percentile as whole numbers.
 */
package com.briralor.app.data.model

data class AiStrongSubject(
    val subject: String,
    val accuracy: Int,
    val percentile: Int
)
