/*
 * One answer choice: a key, its text and an optional image.
 */
package com.briralor.app.data.model

data class QuestionOption(
    val key: String,
    val text: String,
    val image: String? = null
)
