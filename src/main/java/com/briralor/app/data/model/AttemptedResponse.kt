/*
 * Accepts the attempted-tests reply with tests and pagination either nested under data or at the
 * JSON top level.
 */
package com.briralor.app.data.model

import com.google.gson.annotations.SerializedName

data class AttemptedResponse(
    val success: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val data: AttemptedData? = null,
    @SerializedName("tests") private val _tests: List<AttemptedTest>? = null,
    @SerializedName("pagination") private val _pagination: Pagination? = null
) {
    /**
     * Nested values win, and top-level ones are used only when data or its field is null.
     */
    fun getTests(): List<AttemptedTest>? = data?.tests ?: _tests
    fun getPagination(): Pagination? = data?.pagination ?: _pagination
}
