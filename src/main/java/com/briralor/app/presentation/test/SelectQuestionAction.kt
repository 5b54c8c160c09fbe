/*
 * Binds a fixed index to a selection callback, so invoking this calls onSelectQuestion(index).
 */
package com.briralor.app.presentation.test

internal class SelectQuestionAction(
    private val onSelectQuestion: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onSelectQuestion(index)
    }
}
