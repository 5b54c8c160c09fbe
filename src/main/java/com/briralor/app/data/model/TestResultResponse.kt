package com.briralor.app.data.model

/**
 * When data is null, test and testResult are null. Otherwise the nested objects win, and flat
 * fields fill the gaps with zeros or "". A pending result with no score therefore still yields a
 * TestResult of all zeros, so check resultPending first.
 */
data class TestResultResponse(
    val success: Boolean = false,
    val error: String? = null,
    val message: String? = null,
    val data: TestResultData? = null
) {
    /** True when backend says result processing is still pending. */
    val resultPending: Boolean get() = data?.resultPending ?: false

    /** Status message from backend data (or top-level message). */
    val statusMessage: String? get() = data?.message ?: message

    /** Language, if provided. */
    val language: String? get() = data?.language

    /**
     * Normalised test info — maps [TestResultData.testTitle] / [TestResultData.totalQuestions]
     * into a [TestResultInfo] if the nested [TestResultData.test] object is absent.
     */
    val test: TestResultInfo? get() = data?.test ?: data?.let { d ->
        TestResultInfo(
            title = d.testTitle ?: "",
            totalQuestions = d.totalQuestions ?: 0,
            totalMarks = 0f
        )
    }

    /**
     * Normalised [TestResult] — maps flat fields in [TestResultData] into [TestResult]
     * when the nested [TestResultData.result] object is absent.
     */
    val testResult: TestResult? get() = data?.result ?: data?.let { d ->
        TestResult(
            score = d.score ?: 0f,
            percentage = d.scorePercentage ?: 0f,
            correct = d.correctAnswers ?: 0,
            wrong = d.wrongAnswers ?: 0,
            unattempted = d.unanswered ?: 0,
            timeTaken = d.timeTakenSeconds ?: 0,
            completedAt = d.completedAt ?: ""
        )
    }
}
