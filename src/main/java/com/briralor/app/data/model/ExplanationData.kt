/*
 * Gson-mapped explanation payload with nullable text, a status string and an is_ai flag.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class ExplanationData(
    val explanation: String?,
    @SerializedName("is_ai") val isAi: Boolean,
    val status: String
)
