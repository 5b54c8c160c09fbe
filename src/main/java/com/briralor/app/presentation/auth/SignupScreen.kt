/*
 * Collects a name, email, mobile, the password twice, an optional referral code and terms
 * acceptance, then submits them through SignupSubmitAction together with a PasswordValidation of
 * the current password. Errors come from two places: localError, which is held here and passed to
 * every field's change handler, and the view model's uiState.error. Once uiState reports a
 * logged-in user, LoginOnSuccessAction runs with the same view model and nav controller, so the
 * screen after signup is chosen the same way as after login.
 */
package com.briralor.app.presentation.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.briralor.app.R
import com.briralor.app.navigation.LoginOnSuccessAction

/** Account creation; a successful signup goes on as a successful login does. */
@Composable
fun SignupScreen(navController: NavHostController, viewModel: AuthViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val mobile = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    val termsAccepted = remember { mutableStateOf(false) }
    val referralCode = remember { mutableStateOf("") }
    val localError = remember { mutableStateOf<String?>(null) }

    // Keyed on isLoggedIn, the effect runs on entry and on every change, and it acts whenever the
    // flag is true at that moment, including on entry.
    LaunchedEffect(uiState.value.isLoggedIn) {
        if (uiState.value.isLoggedIn) LoginOnSuccessAction(viewModel, navController)()
    }

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Text(stringResource(R.string.signup), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(24.dp))
        OutlinedTextField(
            value = name.value, onValueChange = SignupNameChanged(name, localError),
            label = { Text(stringResource(R.string.full_name)) }, singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = email.value, onValueChange = SignupEmailChanged(email, localError),
            label = { Text(stringResource(R.string.email)) }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = mobile.value, onValueChange = SignupMobileChanged(mobile, localError),
            label = { Text(stringResource(R.string.mobile_label)) }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), modifier = Modifier.fillMaxWidth()
        )
        // The hint reads MIN_LENGTH from PasswordValidation, so the number shown and the number
        // checked are the same, 6.
        OutlinedTextField(
            value = password.value, onValueChange = SignupPasswordChanged(password, localError),
            label = { Text(stringResource(R.string.password)) }, singleLine = true,
            supportingText = { Text("At least ${PasswordValidation.MIN_LENGTH} characters") },
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = { PasswordVisibilityButton(passwordVisible)() }, modifier = Modifier.fillMaxWidth()
        )
        // Confirm password has its own visibility state, so each password field is revealed
        // separately.
        OutlinedTextField(
            value = confirmPassword.value, onValueChange = ConfirmPasswordChanged(confirmPassword, localError),
            label = { Text(stringResource(R.string.confirm_password)) }, singleLine = true,
            visualTransformation = if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                IconButton(onClick = ConfirmPasswordVisibilityToggle(confirmPasswordVisible)) { ConfirmPasswordVisibilityIcon(confirmPasswordVisible)() }
            },
            modifier = Modifier.fillMaxWidth()
        )
        // The referral code is optional and edited inline. Like the checkbox, any change clears
        // localError, so a message about the form goes away once the user edits it.
        OutlinedTextField(
            value = referralCode.value, onValueChange = { referralCode.value = it; localError.value = null },
            label = { Text(stringResource(R.string.referral_code)) }, singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = termsAccepted.value, onCheckedChange = { termsAccepted.value = it; localError.value = null })
            Text("${stringResource(R.string.i_agree_to)} ${stringResource(R.string.terms_conditions)}")
        }
        (localError.value ?: uiState.value.error)?.let {
            // localError ?: uiState.error picks the local message first. With a local mismatch
            // message and a server error both set, only the mismatch shows; the server error
            // appears once localError is null.
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A new PasswordValidation and submit action are built on every recomposition from the
        // current password, so the check uses the text shown at the time of the tap. The other
        // fields are passed as state holders, not as values. Disabling the button while loading
        // stops a second submit.
        Button(
            onClick = SignupSubmitAction(
                PasswordValidation(password.value), viewModel, name, localError, email, mobile, password,
                confirmPassword, termsAccepted, referralCode
            ),
            enabled = !uiState.value.isLoading,
            modifier = Modifier.fillMaxWidth().height(52.dp)
        ) { SignupButtonContent(uiState)(this) }
    }
}
