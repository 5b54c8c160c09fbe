/*
 * Click callback that reports the stored test's testId, not its id, to onTestClick.
 */
package com.briralor.app.presentation.livetests

internal class LiveTestSelectAction(
    private val onTestClick: (Int) -> Unit,
    private val test: LiveTestUi,
) : () -> Unit {
    override fun invoke() = onTestClick(test.testId)
}
