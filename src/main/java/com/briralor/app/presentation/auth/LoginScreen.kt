/*
 * Collects an identifier and a password, sends them through AuthViewModel.login, and calls
 * onLoginSuccess once the view model reports a login that this screen started. The view model's
 * uiState drives the button's spinner, its enabled flag and the error line. Editing either field
 * calls clearError, so a stale message goes as soon as the user types. Field text and the
 * submitted flag are remembered state, so they survive recomposition but reset when the screen
 * leaves composition.
 */
package com.briralor.app.presentation.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import com.briralor.app.R

/**
 * Login with email or mobile and password. [viewModel] must be the host's AuthViewModel, whose
 * exam flag the success action reads.
 */
@Composable
fun LoginScreen(
    onNavigateToSignup: () -> Unit,
    onLoginSuccess: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val identifier = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    // Only a login sent from this screen moves on, not a state left logged in while a logout runs.
    val submitted = remember { mutableStateOf(false) }

    // The effect runs once on entry and again each time isLoggedIn changes. On entry submitted is
    // still false, so an already-logged-in state does not navigate; success fires when the flag
    // changes to true after a tap.
    LaunchedEffect(uiState.value.isLoggedIn) {
        if (submitted.value && uiState.value.isLoggedIn) onLoginSuccess()
    }

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text(stringResource(R.string.welcome_back), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(32.dp))
        // The email keyboard type is only an input hint; a mobile number typed here is sent the
        // same way.
        OutlinedTextField(
            value = identifier.value,
            onValueChange = { identifier.value = it; viewModel.clearError() },
            label = { Text(stringResource(R.string.email_or_mobile)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
        // passwordVisible decides the masking here, and the trailing button is given that same
        // state holder, so toggling it there flips this field's transformation.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it; viewModel.clearError() },
            label = { Text(stringResource(R.string.password)) },
            singleLine = true,
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = { PasswordVisibilityButton(passwordVisibleDelegate = passwordVisible)() },
            modifier = Modifier.fillMaxWidth()
        )
        uiState.value.error?.let {
            Spacer(modifier = Modifier.height(12.dp))
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The identifier is trimmed, but the password is sent exactly as typed. submitted is set
        // before login so the effect above already sees it when isLoggedIn flips. Disabling the
        // button while isLoading blocks a second request during the first.
        Button(
            onClick = { submitted.value = true; viewModel.login(identifier.value.trim(), password.value) },
            enabled = !uiState.value.isLoading,
            modifier = Modifier.fillMaxWidth().height(52.dp)
        ) {
            // The spinner replaces the label inside the fixed 52dp button, so the button keeps its
            // size while loading.
            if (uiState.value.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = MaterialTheme.colorScheme.onPrimary)
            } else {
                Text(stringResource(R.string.login), fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.no_account))
            // Signup is reached only through the callback; this screen does no navigation of its
            // own.
            TextButton(onClick = onNavigateToSignup) { Text(stringResource(R.string.signup)) }
        }
    }
}
