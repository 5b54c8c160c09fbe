/*
 * Wraps test detail data with a success flag and optional error message.
 */
package com.briralor.app.data.model

data class TestDetailResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: TestDetailData? = null
) {
    // Convenience accessors
    val test: TestItem? get() = data?.test
    /**
     * Each accessor reads through data and yields null when data is absent.
     */
    val attempts: List<TestAttempt>? get() = data?.attempts
    val pendingAttempt: PendingAttempt? get() = data?.pendingAttempt
}
