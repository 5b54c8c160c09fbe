/*
 * Backs a support screen with three observable streams: FAQ and contact state loaded from the
 * support endpoint, a chat transcript, and a flag for a pending chat reply. Construction starts
 * the FAQ load and seeds the transcript with a greeting. Sending a message appends the user's text
 * and a typing placeholder, then swaps the placeholder for the server reply or a fallback text.
 * Raising a ticket reports its outcome through a callback and, on success, appends a confirmation
 * to the same transcript. All work runs in viewModelScope, so it is cancelled when the view model
 * is cleared.
 */
package com.briralor.app.presentation.support

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briralor.app.data.api.endpoints.ChatRequest
import com.briralor.app.data.api.endpoints.SearchApi
import com.briralor.app.data.model.SupportTicketRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val searchApi: SearchApi
) : ViewModel() {
    
    private val _uiState = MutableStateFlow(SupportUiState())
    val uiState: StateFlow<SupportUiState> = _uiState
    
    private val _chatMessages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val chatMessages: StateFlow<List<ChatMessage>> = _chatMessages
    
    private val _isChatLoading = MutableStateFlow(false)
    val isChatLoading: StateFlow<Boolean> = _isChatLoading
    
    init {
        load()
        _chatMessages.value = listOf(
            ChatMessage(
                text = "👋 Hi! I'm briralor AI Assistant. How can I help you today?\n\nYou can ask me about:\n• Course content & materials\n• Subscription & payments\n• Technical issues\n• Test & quiz help",
                isUser = false
            )
        )
    }
    
    fun load() {
        viewModelScope.launch {
            // Clears any earlier error so a retry starts clean; faqs and contact keep their old
            // values until a successful load replaces them.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val response = searchApi.getSupport()
                // Needs both an HTTP 2xx and a body whose success flag is true; a null body or a
                // success of false or null takes the else branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    // A null faqs list becomes an empty list, so the UI never receives null for
                    // it.
                    response.body()?.let { data ->
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            faqs = data.faqs ?: emptyList(),
                            contact = data.contact
                        )
                    } ?: run {
                        _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                    }
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, error = "Failed to load")
                }
            } catch (e: Exception) {
                // Any thrown exception, such as a network failure, gets a different text from the
                // server-failure case.
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Unable to load")
            }
        }
    }
    
    fun sendMessage(message: String) {
        // Empty or whitespace-only input is dropped before anything is appended or the loading
        // flag changes.
        if (message.isBlank()) return
        
        viewModelScope.launch {
            // `+=` builds a new list and assigns it, so collectors see each change as a new value.
            _chatMessages.value += ChatMessage(text = message, isUser = true)
            _isChatLoading.value = true
            // Placeholder shown while the reply is pending; removed once a result arrives
            _chatMessages.value += ChatMessage(text = "...", isUser = false, isTyping = true)
            
            try {
                Log.d("SupportChat", "Sending message: $message")
                val response = searchApi.sendChatMessage(ChatRequest(message))
                Log.d("SupportChat", "Response code: ${response.code()}")
                
                // Removes every typing message, not only this call's one, so if two sends overlap,
                // the first reply also clears the second placeholder.
                _chatMessages.value = _chatMessages.value.filter { !it.isTyping }
                
                if (response.isSuccessful) {
                    val body = response.body()
                    Log.d("SupportChat", "Body: success=${body?.success}, response=${body?.response?.take(50)}, error=${body?.error}")
                    val responseText = body?.response
                    // The reply is chosen in order: non-blank response text, then error text, then
                    // a generic apology. For example, a response of "" with error "x" shows "x".
                    if (!responseText.isNullOrBlank()) {
                        _chatMessages.value += ChatMessage(text = responseText, isUser = false)
                    } else if (body?.error != null) {
                        _chatMessages.value += ChatMessage(text = body.error, isUser = false)
                    } else {
                        _chatMessages.value += ChatMessage(
                            text = "Sorry, I couldn't process that. Please try again.",
                            isUser = false
                        )
                    }
                } else {
                    // The error body is read only for the log; the user always sees the fixed
                    // message below.
                    val errorBody = response.errorBody()?.string()
                    Log.e("SupportChat", "Error response: $errorBody")
                    _chatMessages.value += ChatMessage(
                        text = "Sorry, I couldn't process that. Please try again or contact support directly.",
                        isUser = false
                    )
                }
            } catch (e: Exception) {
                Log.e("SupportChat", "Exception: ${e.message}", e)
                // The placeholder is removed here too, because the exception can be thrown before
                // the filter above runs.
                _chatMessages.value = _chatMessages.value.filter { !it.isTyping }
                _chatMessages.value += ChatMessage(
                    text = "Connection error. Please check your internet and try again.",
                    isUser = false
                )
            } finally {
                // Runs on every path. With overlapping sends, the first to finish clears the flag
                // while the other is still pending.
                _isChatLoading.value = false
            }
        }
    }
    
    /**
     * Calls onComplete exactly once. It passes true only when the response is 2xx and the body's
     * success flag is true; a false or null flag, or any exception, gives false.
     */
    fun createTicket(subject: String, message: String, onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val response = searchApi.createTicket(SupportTicketRequest(subject, message))
                
                if (response.isSuccessful && response.body()?.success == true) {
                    val successMsg = ChatMessage(
                        text = "✅ Support Ticket Raised Successfully!\n\nSubject: $subject\nMessage: $message\n\nOur team will review your request and get back to you soon.",
                        isUser = false
                    )
                    // Only a successful ticket is added to the transcript, echoing its subject and
                    // message; failures add nothing.
                    _chatMessages.value = _chatMessages.value + successMsg
                    onComplete(true)
                } else {
                    onComplete(false)
                }
            } catch (e: Exception) {
                onComplete(false)
            }
        }
    }
}
