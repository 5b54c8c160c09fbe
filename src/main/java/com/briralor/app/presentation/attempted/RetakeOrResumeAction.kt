package com.briralor.app.presentation.attempted

// Unfinished attempts are resumed by their user test id; everything else is retaken by test id.
internal class RetakeOrResumeAction(
    private val test: AttemptedTestUi,
    private val onResume: (Int?) -> Unit,
    private val onRetake: (Int?) -> Unit,
) : () -> Unit {
    override fun invoke() =
        if (test.status == "pending" || test.status == "in_progress") {
            onResume(test.userTestId)
        } else {
            onRetake(test.testId)
        }
}
