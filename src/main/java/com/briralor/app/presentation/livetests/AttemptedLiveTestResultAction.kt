/*
 * Click handler that passes test.id to onResultClick only after the test's deadline has ended;
 * earlier clicks do nothing.
 */
package com.briralor.app.presentation.livetests

internal class AttemptedLiveTestResultAction(
    private val test: AttemptedLiveTestUi,
    private val onResultClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (test.isDeadlineEnded) onResultClick(test.id)
    }
}
