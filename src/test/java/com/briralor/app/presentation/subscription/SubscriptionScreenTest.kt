/*
 * Runs the subscription screen against TestBackend's payment API through three outcomes: a free
 * plan that activates at once, a paid plan whose gateway checkout does not complete, and a paid
 * plan that the server activates only once it accepts the payment. Each test shows the screen,
 * waits for the plans, taps a plan's button and waits for the resulting toast. It then checks both
 * the view model's state and the server's own subscription record. PaymentGateway.pays outlives a
 * single test, so tearDown sets it back to false before stopping the backend.
 */
package com.briralor.app.presentation.subscription

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.data.cache.AppCache
import com.briralor.app.mainThreadComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()
    /**
     * Holds the plan ids handed to onSelectPlan, in tap order; the free plan's button yields
     * "basic".
     */
    private val chosen = mutableListOf<String>()

    @After
    fun tearDown() {
        PaymentGateway.pays = false
        backend.stop()
    }

    private fun show(): SubscriptionViewModel {
        backend.signUp()
        val vm = backend.own(SubscriptionViewModel(backend.paymentApi, AppCache()))
        rule.setContent { SubscriptionScreen(onSelectPlan = { chosen += it }, viewModel = vm) }
        // The plans must have loaded before choose can find a button.
        rule.awaitUntil(10_000) { vm.uiState.value.plans.isNotEmpty() }
        return vm
    }

    private fun choose(plan: String) {
        val button = hasText("Choose a Plan: $plan") and hasClickAction()
        // A plan button can lie below the visible area, so the scrollable node is scrolled to it
        // first; requiring a click action keeps plain text with the same words from matching.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(button)
        rule.onNode(button).performClick()
    }

    private fun toast(text: String) = rule.awaitUntil(10_000) { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Asks the server directly, past the view model, so a screen that wrongly shows premium still
     * fails the check.
     */
    private fun serverPremium() = runBlocking { backend.paymentApi.getSubscription().body()!!.current!!.isPremium }

    @Test
    fun theFreePlanActivatesWithoutPremium() {
        val vm = show()
        choose("Basic")
        toast("Basic plan activated")
        rule.awaitUntil(10_000) { vm.uiState.value.current?.plan == "Basic" }
        assertEquals("active", vm.uiState.value.current?.status)
        assertEquals(listOf("basic"), chosen)
        assertFalse(serverPremium())
    }

    @Test
    fun aPaidPlanStaysUnpaidThroughTheGateway() {
        val vm = show()
        choose("Pro Monthly")
        // PaymentGateway.pays is false here, so the checkout ends unpaid and nothing is activated.
        toast("Payment of ₹199 was not completed")
        assertEquals(null, vm.uiState.value.current?.plan)
        assertFalse(serverPremium())
    }

    @Test
    fun aPaidCheckoutActivatesOnlyOnceTheServerFindsItPaid() {
        val vm = show()
        PaymentGateway.pays = true
        choose("Pro Monthly")
        // The gateway reports a payment, but the server's verify route answers "Payment not
        // received" while its payments are set to fail, so premium stays off.
        toast("Payment not received")
        assertFalse(serverPremium())

        backend.server.setPaymentsSucceed(true)
        // A second order for the same plan now verifies and activates it.
        choose("Pro Monthly")
        toast("Subscription activated successfully!")
        rule.awaitUntil(10_000) { vm.uiState.value.current?.isPremium == true }
        assertEquals("Pro Monthly", vm.uiState.value.current?.plan)
        assertTrue(serverPremium())
    }
}
