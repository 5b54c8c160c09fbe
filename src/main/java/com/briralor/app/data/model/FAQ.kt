/*
 * A single question-and-answer pair, with the question in q and the answer in a.
 */
package com.briralor.app.data.model

data class FAQ(
    val q: String,
    val a: String
)
