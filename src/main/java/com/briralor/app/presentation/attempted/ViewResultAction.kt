package com.briralor.app.presentation.attempted

// Opens the result of an attempted test, falling back to English when no language is set.
internal class ViewResultAction(
    private val onViewResult: (Int?, String) -> Unit,
    private val test: AttemptedTestUi,
) : () -> Unit {
    /**
     * userTestId may be null and is passed on unchanged; only language gets a default.
     */
    override fun invoke() = onViewResult(test.userTestId, test.language ?: "en")
}
