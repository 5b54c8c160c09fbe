/*
 * A callable that loads the solutions for one fixed user test id.
 */
package com.briralor.app.presentation.test

class LoadSolutionsAction(
    private val viewModel: TestsViewModel,
    private val userTestId: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.loadSolutions(userTestId)
    }
}
