/*
 * Holds the test start reply, with getters that read through the nested data object so callers
 * need not null-check it.
 */
package com.briralor.app.data.model

data class StartTestResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: StartTestData? = null
) {
    // Shortcuts that delegate to the data object
    val userTestId: Int? get() = data?.userTestId
    val remainingTime: Int? get() = data?.remainingTime
    val remainingSeconds: Int? get() = data?.remainingSeconds
    /**
     * When data is missing this reports false rather than null.
     */
    val resumed: Boolean get() = data?.resumed ?: false
}
