/*
 * Holds an option's text and an optional image string.
 */
package com.briralor.app.data.model

data class OptionData(
    val text: String,
    val image: String? = null
)
