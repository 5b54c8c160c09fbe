/*
 * Builds the body of the AI tutor card from one reading of the practice UI state: a header row,
 * the explanation, an optional thread of chat messages, and a follow-up text field. The field's
 * text lives in chatInputDelegate, which the caller owns. The same delegate is handed to the
 * change handler and to the trailing icon, so typing and sending share one value. The trailing
 * icon also gets stateDelegate, the view model and the question, which keeps the send control in
 * step with the chat state shown above it.
 */
package com.briralor.app.presentation.practice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.briralor.app.data.model.PracticeQuestion
import com.briralor.app.presentation.common.theme.textMuted

/**
 * Body of the AI-tutor card on the Practice screen: header row, explanation (via
 * [TypewriterText]), conversation thread (via [ChatBubble]) and the follow-up text field.
 */
@Composable
internal fun ColumnScope.PracticeTestScreenChatInputContent(
    stateDelegate: State<PracticeTestUiState>,
    chatInputDelegate: MutableState<String>,
    viewModel: PracticeViewModel,
    question: PracticeQuestion
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        // Reading stateDelegate.value here subscribes this composable to UI state changes, so the
        // explanation and the messages below always come from the same snapshot.
        val uiState = stateDelegate.value
        val explanation = uiState.explanation
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color(0xFF6366F1)
            )
            Spacer(
                modifier = Modifier.width(8.dp)
            )
            Text(
                text = "AI Tutor Analysis",
                color = Color(0xFF1E293B),
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold
            )
            // A weight of 1f takes up all leftover row width, which pushes the tag surface to the
            // row's right edge whatever the title's length.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = Color(0xFFEEF2FF),
                content = PracticeTestScreenParts.hindiTag
            )
        }
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        // A null explanation is turned into an empty string, so TypewriterText gets a non-null
        // value even before any explanation has arrived.
        TypewriterText(
            explanation ?: "",
            Modifier.fillMaxWidth()
        )
        // The divider and thread appear only when there is at least one message. With an empty
        // list, the explanation is followed directly by the fixed 16dp spacer and the bottom
        // divider.
        if (!uiState.chatMessages.isEmpty()) {
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            Divider(
                color = Color(0xFFE2E8F0)
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // Messages are drawn in list order, each with an 8dp gap after it, so the last bubble
            // also keeps 8dp before the 16dp spacer.
            for (message in uiState.chatMessages) {
                ChatBubble(
                    message.text,
                    message.isFromUser
                )
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
            }
        }
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        Divider(
            color = Color(0xFFE2E8F0)
        )
        Spacer(
            modifier = Modifier.height(12.dp)
        )
        Text(
            text = "Ask a follow-up question",
            color = textMuted,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // Reading the value here recomposes the field on every change to the delegate, so the
        // field always shows the current input text.
        val chatInput = chatInputDelegate.value
        val fieldColors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color(0xFF6366F1),
            unfocusedBorderColor = Color(0xFFE2E8F0)
        )
        // remember has no keys, so the handler is built once for this call site and keeps the
        // delegate it was first given across recompositions.
        val onValueChange = remember { PracticeTestScreenChatInputChange(chatInputDelegate) }
        // maxLines = 3 lets the field grow with longer questions up to three lines.
        OutlinedTextField(
            value = chatInput,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = PracticeTestScreenParts.followUpPlaceholder,
            trailingIcon = {
                PracticeTestScreenChatTrailingIcon(stateDelegate, viewModel, question, chatInputDelegate)
            },
            maxLines = 3,
            shape = RoundedCornerShape(12.dp),
            colors = fieldColors
        )
    }
}
