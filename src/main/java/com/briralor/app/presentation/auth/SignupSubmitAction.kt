/*
 * Submit handler for the signup form that checks the shared field states in order and either
 * writes the first failing message to the local error or calls viewModel.signup with the entered
 * values. Each failing branch returns, so one press shows at most one message.
 */
package com.briralor.app.presentation.auth

import android.util.Patterns
import androidx.compose.runtime.MutableState

internal class SignupSubmitAction(
    private val passwordValidation: PasswordValidation,
    private val viewModel: AuthViewModel,
    private val nameDelegate: MutableState<String>,
    private val localErrorDelegate: MutableState<String?>,
    private val emailDelegate: MutableState<String>,
    private val mobileDelegate: MutableState<String>,
    private val passwordDelegate: MutableState<String>,
    private val confirmPasswordDelegate: MutableState<String>,
    private val termsAcceptedDelegate: MutableState<Boolean>,
    private val referralCodeDelegate: MutableState<String>,
) : () -> Unit {

    override operator fun invoke() {
        // when picks the first true branch, so an empty name is reported before a bad email.
        when {
            nameDelegate.value.isBlank() -> { localErrorDelegate.value = "Please enter your name"; return }
            // Either contact suffices; any filled one is checked, but signup sends the email as
            // identifier when both are filled.
            emailDelegate.value.isBlank() && mobileDelegate.value.isBlank() -> { localErrorDelegate.value = "Please enter email or mobile"; return }
            !emailDelegate.value.isBlank() && !Patterns.EMAIL_ADDRESS.matcher(emailDelegate.value).matches() -> { localErrorDelegate.value = "Please enter a valid email"; return }
            !mobileDelegate.value.isBlank() && mobileDelegate.value.length != 10 -> { localErrorDelegate.value = "Mobile must be 10 digits"; return }
            !passwordValidation.isValid -> { localErrorDelegate.value = "Password doesn't meet requirements"; return }
            // Runs after the rule check, so a weak but matching pair still gets the rules message.
            passwordDelegate.value != confirmPasswordDelegate.value -> { localErrorDelegate.value = "Passwords don't match"; return }
            !termsAcceptedDelegate.value -> { localErrorDelegate.value = "Please accept terms and conditions"; return }
            else -> viewModel.signup(
                name = nameDelegate.value,
                identifier = emailDelegate.value.ifBlank { mobileDelegate.value },
                password = passwordDelegate.value,
                referralCode = referralCodeDelegate.value,
            )
        }
    }
}
