/*
 * One wording of a question with its options, an optional image and an explanation.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class QuestionTranslation(
    val question: String,
    @SerializedName("question_image") val questionImage: String? = null,
    val options: List<QuestionOption>,
    val explanation: String? = null
)
