/*
 * Adapts the view model's load call into a no-argument function value.
 */
package com.briralor.app.presentation.subscription

internal class LoadSubscriptionAction(
    private val viewModel: SubscriptionViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.load()
    }
}
