/*
 * Shows the logo, the app name and two full-width buttons that push the Login or Signup route onto
 * the nav controller's back stack, so pressing back returns here.
 */
package com.briralor.app.presentation.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.briralor.app.R
import com.briralor.app.navigation.Screen

/** Start screen for a logged-out user: the app's logo and name, and the ways in. */
@Composable
fun WelcomeScreen(navController: NavController) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the logo as decorative, so accessibility services skip
        // it; the app name below carries the readable text.
        Image(painter = painterResource(R.drawable.splash_logo), contentDescription = null, modifier = Modifier.height(96.dp))
        Spacer(modifier = Modifier.height(16.dp))
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(48.dp))
        // Login is the filled primary button and Signup the outlined one below it, 12dp apart.
        // Both use the same 52dp height as the login and signup submit buttons.
        Button(onClick = { navController.navigate(Screen.Login.route) }, modifier = Modifier.fillMaxWidth().height(52.dp)) {
            Text(stringResource(R.string.login))
        }
        Spacer(modifier = Modifier.height(12.dp))
        OutlinedButton(onClick = { navController.navigate(Screen.Signup.route) }, modifier = Modifier.fillMaxWidth().height(52.dp)) {
            Text(stringResource(R.string.signup))
        }
    }
}
