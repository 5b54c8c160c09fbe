/*
 * One question with optional en and hi translations, its chosen answer and a flag that defaults to
 * off.
 */
package com.briralor.app.data.model

data class Question(
    val index: Int,
    val id: Int,
    val en: QuestionTranslation?,
    val hi: QuestionTranslation?,
    val subject: String?,
    val topic: String?,
    val selected: String?,
    val flagged: Boolean = false
)
