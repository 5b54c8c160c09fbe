/*
 * Reply for a submitted attempt: its SolutionItem list, test title and language, each null when
 * the server omits it.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class SolutionsResponse(
    val success: Boolean = false,
    val error: String? = null,
    val solutions: List<SolutionItem>? = null,
    @SerializedName("test_title") val testTitle: String? = null,
    val language: String? = null
)
