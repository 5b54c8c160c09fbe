/*
 * Carries one question's answer state within a user test; Gson writes the two IDs under snake_case
 * keys.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SaveAnswerRequest(
    @SerializedName("user_test_id") val userTestId: Int,
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("selected_option") val selectedOption: String? = null,
    val flagged: Boolean? = null,
    val clear: Boolean? = null
)
