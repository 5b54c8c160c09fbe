/*
 * Wraps a reply as a success flag, an optional error and an optional payload.
 */
package com.briralor.app.data.model

data class QuestionsResponse(
    val success: Boolean = false,
    val error: String? = null,
    val data: QuestionsData? = null
) {
    // Convenience accessors bridging data.xxx
    val questions: List<Question>? get() = data?.questions
    /**
     * These getter-only properties have no backing field, so Gson never reads or writes them; each
     * yields null whenever data is null.
     */
    val remainingTime: Int? get() = data?.remainingTime
    val remainingSeconds: Int? get() = data?.remainingSeconds
    val testTitle: String? get() = data?.testTitle
    val status: String? get() = data?.status
    val summary: QuestionsSummary? get() = data?.summary
}
