/*
 * Adapts createPaymentOrder into a function value, passing plan id and optional extra straight
 * through.
 */
package com.briralor.app.presentation.subscription

internal class CreatePaymentOrderAction(
    private val viewModel: SubscriptionViewModel
) : (String, String?) -> Unit {
    override fun invoke(planId: String, extra: String?) {
        viewModel.createPaymentOrder(planId, extra)
    }
}
