/*
 * Tests the support screen's chat and contact tabs against TestBackend's search API; setUp signs
 * up, builds the view model and shows the screen before each test. One test asks a question and
 * expects the reply matched from the FAQs, along with a consistent message list. The other submits
 * a ticket and expects its confirmation in the chat.
 */
package com.briralor.app.presentation.support

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.briralor.app.TestBackend
import com.briralor.app.awaitUntil
import com.briralor.app.mainThreadComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SupportScreenTest {
    @get:Rule
    val rule = mainThreadComposeRule()
    private val backend = TestBackend()
    private lateinit var vm: SupportViewModel

    @Before
    fun setUp() {
        backend.signUp()
        vm = backend.own(SupportViewModel(backend.searchApi))
        rule.setContent { SupportScreen(viewModel = vm) }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls for any node whose text contains the given text, so the FAQ reply is found by its
     * closing "(From FAQ: …)" part.
     */
    private fun waitFor(text: String) =
        rule.awaitUntil(10_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aChatMessageIsAnsweredFromTheFaqs() {
        rule.onNode(hasSetTextAction()).performTextInput("How do I upgrade to premium?")
        rule.onNodeWithContentDescription("Send").performClick()
        waitFor("(From FAQ: How do I upgrade to premium?)")
        val messages = vm.chatMessages.value
        // One non-user message comes before the question and one reply after it, so the typing
        // placeholder was replaced rather than added to.
        assertEquals(listOf(false, true, false), messages.map { it.isUser })
        assertTrue(messages.none { it.isTyping })
        // Message ids must be unique, so the set of ids is as large as the list.
        assertEquals(messages.size, messages.map { it.id }.toSet().size)
    }

    @Test
    fun aTicketIsCreatedAndConfirmedInTheChat() {
        rule.onNode(hasText("Contact") and hasClickAction()).performClick()
        // The contact email appearing shows that the Contact tab has loaded its details.
        waitFor("support@briralor.example")
        // The two text fields are told apart by their label text.
        rule.onNode(hasSetTextAction() and hasText("Subject")).performTextInput("Refund")
        rule.onNode(hasSetTextAction() and hasText("Message")).performTextInput("I paid twice.")
        rule.onNode(hasText("Submit Ticket") and hasClickAction()).performScrollTo().performClick()
        // The toast confirms that the server accepted the ticket before the test switches back to
        // Chat.
        rule.awaitUntil(10_000) { ShadowToast.getTextOfLatestToast() == "Ticket submitted" }
        rule.onNode(hasText("Chat") and hasClickAction()).performClick()
        waitFor("Support Ticket Raised Successfully!")
    }
}
