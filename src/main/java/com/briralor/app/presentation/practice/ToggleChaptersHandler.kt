/*
 * Forwards a set id to the view model's chapter toggle as a callback.
 */
package com.briralor.app.presentation.practice

internal class ToggleChaptersHandler(
    private val viewModel: PracticeViewModel,
) : Function1<Int, Unit> {
    override fun invoke(setId: Int) {
        viewModel.toggleChapters(setId)
    }
}
