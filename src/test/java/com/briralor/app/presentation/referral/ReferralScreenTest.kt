/*
 * Tests redeeming referral points for coupons: one test logs in to a seeded account that holds
 * points, the other signs up a new account with none. show builds the view model with an empty
 * AppCache and waits for a referral code to appear, taking that as the sign that the first load
 * has finished. Redeem buttons sit in a scrolling list, so scrollTo brings a row into view before
 * handing back its clickable node.
 */
package com.briralor.app.presentation.referral

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.data.cache.AppCache
import com.briralor.app.mainThreadComposeRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferralScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(text: String) =
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Scrolls the list to the exact text, then returns the node with that text that can be
     * clicked.
     */
    private fun scrollTo(text: String): SemanticsNodeInteraction {
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        return rule.onNode(hasText(text) and hasClickAction())
    }

    private fun show(): ReferralViewModel {
        val vm = backend.own(ReferralViewModel(backend.paymentApi, AppCache()))
        rule.setContent { ReferralScreen(viewModel = vm) }
        rule.awaitUntil(10_000) { vm.uiState.value.referralCode.isNotEmpty() }
        return vm
    }

    @Test
    fun enoughPointsRedeemAfterTheConfirmation() {
        // Asha holds 250 points: the ₹50 coupon (200) is in reach, the ₹150 one (500) is not.
        runBlocking { backend.authRepository.login(null, "asha@example.com", "asha1234") }
        val vm = show()
        // The 500-point coupon is 250 short of the 250 points held, so its button is disabled.
        scrollTo("Need 250 more").assertIsNotEnabled()
        scrollTo("Redeem").performClick()
        waitFor("Redeem ₹50 off coupon?")
        rule.onNode(hasText("Redeem Points") and hasClickAction()).performClick()
        // Redeeming the 200-point coupon leaves 250 − 200 = 50.
        rule.awaitUntil(10_000) { vm.uiState.value.points == 50 }
        // The toast carries the new coupon code.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Your coupon code is RDM"))
        // The redemption is listed in the history once done.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Redeemed: ₹50 off coupon"))
    }

    @Test
    fun tooFewPointsAreRefused() {
        backend.signUp()
        val vm = show()
        // A new account has 0 points, so the 200-point coupon is 200 short.
        scrollTo("Need 200 more").assertIsNotEnabled()
        // The server refuses as well, whatever the screen allows.
        var result: Pair<Boolean, String>? = null
        // Calling the view model directly goes past the disabled button; the callback receives a
        // success flag and a message.
        vm.redeemPoints(1) { ok, message -> result = ok to message }
        rule.awaitUntil(10_000) { result != null }
        assertEquals(false to "Not enough points: you have 0, ₹50 off coupon needs 200", result)
        // A refused redemption leaves the points unchanged at 0.
        assertEquals(0, vm.uiState.value.points)
    }
}
