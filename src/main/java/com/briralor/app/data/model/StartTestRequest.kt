/*
 * Request body for starting a test, with an optional language.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class StartTestRequest(
    @SerializedName("test_id") val testId: Int,
    val language: String? = null
)
