/*
 * Splits help into tabs that all read one SupportViewModel. The chat tab collects chatMessages and
 * isChatLoading, while the FAQ and contact tabs read uiState. Only the selected tab composes, so
 * the others leave the composition and drop their remembered input, such as an unsent chat line or
 * a half-written ticket. Row keys, content types and input handlers come from builder objects such
 * as ChatItemsKeyAt and ChatSubmitAction, which are given the current list or state holders.
 */
package com.briralor.app.presentation.support

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.briralor.app.R
import com.briralor.app.data.model.FAQ
import com.briralor.app.presentation.common.theme.primaryBlue
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Help inside the main scaffold, in three tabs: the assistant chat, the FAQs, and the contact
 * details with the ticket form. Search and notifications live in the scaffold's top bar.
 */
@Composable
fun SupportScreen(
    modifier: Modifier = Modifier,
    onOpenSearch: () -> Unit = {},
    onOpenNotifications: () -> Unit = {},
    viewModel: SupportViewModel = hiltViewModel()
) {
    // Held with plain remember, so it starts again at Chat (0) whenever this state is recreated.
    val tab = remember { mutableIntStateOf(0) }
    Column(modifier = modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = tab.intValue) {
            // The title order must match the when below: 0 is Chat, 1 is FAQ, 2 is Contact.
            listOf("Chat", stringResource(R.string.faq), "Contact").forEachIndexed { i, title ->
                Tab(selected = tab.intValue == i, onClick = { tab.intValue = i }, text = { Text(title) })
            }
        }
        // Any index other than 0 or 1 shows Contact.
        when (tab.intValue) {
            0 -> ChatTab(viewModel)
            1 -> FaqTab(viewModel)
            else -> ContactTab(viewModel)
        }
    }
}

@Composable
private fun ChatTab(viewModel: SupportViewModel) {
    val messages = viewModel.chatMessages.collectAsState().value
    // Kept as a State object rather than its value, so ChatSendIcon can read the flag itself.
    val isChatLoading = viewModel.isChatLoading.collectAsState()
    val chatInput = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()
    // Keyed on the message count, so each change scrolls to the last row: with 5 messages it goes
    // to index 4. An empty list never scrolls, and a message edited in place, with the count
    // unchanged, does not scroll.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1) }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the list all the remaining height, keeping the input row at the bottom.
        LazyColumn(
            state = listState,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys come from ChatMessageIdSelector for each message. Every row's content type is
            // null, so all rows share one type.
            items(
                count = messages.size,
                key = ChatItemsKeyAt(ChatMessageIdSelector, messages),
                contentType = ChatItemsContentTypeAt(ChatItemsDefaultContentType, messages)
            ) { ChatItemContent(messages)(this, it) }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Both the keyboard Send action and the round button submit. They are built separately
            // by ChatSubmitAction and ChatSendAction from the same view model, focus manager and
            // input state.
            OutlinedTextField(
                value = chatInput.value,
                onValueChange = ChatInputChanged(chatInput),
                placeholder = { Text("Type your question…") },
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = ChatSubmitAction(viewModel, focusManager, chatInput))
            )
            Spacer(Modifier.width(8.dp))
            // The button is disabled while a reply loads.
            IconButton(
                onClick = ChatSendAction(viewModel, focusManager, chatInput),
                enabled = !isChatLoading.value,
                modifier = Modifier.clip(CircleShape).background(primaryBlue)
            ) { ChatSendIcon(isChatLoading)() }
        }
    }
}

@Composable
private fun FaqTab(viewModel: SupportViewModel) {
    val faqs = viewModel.uiState.collectAsState().value.faqs
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Rows are keyed by question text, so two FAQs with the same question cannot both be
        // listed, because LazyColumn rejects duplicate keys.
        items(
            count = faqs.size,
            key = FaqItemsKeyAt({ it.q }, faqs),
            contentType = FaqItemsContentTypeAt(FaqItemsDefaultContentType, faqs)
        ) { FaqItemContent(faqs)(this, it) }
    }
}

/**
 * Contact details and the ticket form; a created ticket clears the form and is confirmed in the
 * chat.
 */
@Composable
private fun ContactTab(viewModel: SupportViewModel) {
    val context = LocalContext.current
    val state = viewModel.uiState.collectAsState().value
    // Both ticket fields are remembered here, so switching tabs empties them.
    val ticketSubject = remember { mutableStateOf("") }
    val ticketMessage = remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(stringResource(R.string.here_to_help), fontWeight = FontWeight.Bold)
                // Each channel line shows only when contact and that field are both present.
                state.contact?.email?.let { Text("${stringResource(R.string.email)}: $it") }
                state.contact?.phone?.let { Text("${stringResource(R.string.phone)}: $it") }
                state.contact?.whatsapp?.let { Text("WhatsApp: $it") }
                // Falls back to the support_hours_value resource when contact or its hours is
                // null.
                Text("${stringResource(R.string.support_hours)}: ${state.contact?.hours ?: stringResource(R.string.support_hours_value)}",
                    color = textMuted)
                // The view model's error shows inside the card, under the contact details.
                state.error?.let { Text(it, color = textMuted) }
            }
        }
        Text(stringResource(R.string.support_action), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        OutlinedTextField(ticketSubject.value, TicketSubjectChanged(ticketSubject), label = { Text("Subject") },
            singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(ticketMessage.value, TicketMessageChanged(ticketMessage), label = { Text("Message") },
            minLines = 4, modifier = Modifier.fillMaxWidth())
        // Inputs are trimmed before sending, e.g. " Refund " sends Refund. The button is enabled
        // only when both fields are non-blank, so the trimmed values are never empty. The fields
        // clear only on success, and the toast reports either outcome.
        Button(
            onClick = {
                viewModel.createTicket(ticketSubject.value.trim(), ticketMessage.value.trim()) { ok ->
                    if (ok) { ticketSubject.value = ""; ticketMessage.value = "" }
                    Toast.makeText(context, if (ok) "Ticket submitted" else "Could not submit the ticket", Toast.LENGTH_SHORT).show()
                }
            },
            enabled = ticketSubject.value.isNotBlank() && ticketMessage.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth()
        ) { Text("Submit Ticket") }
    }
}

/**
 * User messages sit at the right on primaryBlue with white text, and all others sit at the left on
 * a light fill.
 */
@Composable
fun ChatBubble(message: ChatMessage) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = if (message.isUser) Alignment.CenterEnd else Alignment.CenterStart) {
        // Modifier order matters. The 300 dp cap comes first, clip comes before background so the
        // fill follows the rounded corners, and padding comes last so it lies inside the coloured
        // area.
        Text(
            text = message.text,
            modifier = Modifier
                .widthIn(max = 300.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (message.isUser) primaryBlue else Color(0xFFF1F5F9))
                .padding(12.dp),
            color = when {
                // isUser is tested first, so a user message also marked as typing keeps white
                // text.
                message.isUser -> Color.White
                message.isTyping -> textMuted
                else -> Color(0xFF1A1A2E)
            },
            fontSize = 14.sp
        )
    }
}

/** A question that shows its answer when tapped. */
@Composable
fun FAQItem(faq: FAQ) {
    // This is plain remember inside a lazy row, so the answer collapses again once the row is
    // disposed after scrolling out of view.
    val expanded = remember { mutableStateOf(false) }
    // A tap anywhere on the card toggles the answer.
    Card(
        modifier = Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value },
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(faq.q, fontWeight = FontWeight.Bold)
            if (expanded.value) Text(faq.a, modifier = Modifier.padding(top = 8.dp), color = textMuted)
        }
    }
}
