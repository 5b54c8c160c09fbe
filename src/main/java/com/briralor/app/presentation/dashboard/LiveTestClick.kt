package com.briralor.app.presentation.dashboard

/** Click handler that opens the detail screen of a live test. */
internal class LiveTestClick(
    private val onNavigateToTestDetail: (Int) -> Unit,
    private val test: LiveTestUi,
) : () -> Unit {
    /**
     * Reads testId from the test given at construction, at the moment of each click.
     */
    override operator fun invoke() {
        onNavigateToTestDetail(test.testId)
    }
}
