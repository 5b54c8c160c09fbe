/*
 * Drives an AppUpdateManager from the UI. When the dialog first appears it attaches the current
 * context and starts a check, then it renders each UpdateState the manager publishes through its
 * state flow. Its buttons depend on that state, and Update and Retry both run the same remembered
 * action, built from the manager and a coroutine scope tied to the composition. performUpdate is
 * the suspending path without the dialog: it checks first and downloads only when the check
 * returns true.
 */
package com.briralor.app.presentation.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.briralor.app.R
import com.briralor.app.util.AppUpdateManager
import com.briralor.app.util.AppUpdateManager.UpdateState

/**
 * Checks again and, when the server has a newer version, downloads and installs it.
 */
suspend fun performUpdate(updateManager: AppUpdateManager) {
    // When checkForUpdate returns false, nothing is downloaded.
    if (updateManager.checkForUpdate()) {
        updateManager.downloadAndInstall()
    }
}

/**
 * The drawer's "Check for Updates" dialog: it checks when it opens and shows the manager's state.
 */
@Composable
fun AppUpdateDialog(
    updateManager: AppUpdateManager,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by updateManager.state.collectAsState()
    // The action is remembered per manager and scope, so recompositions reuse one action object
    // instead of building a new one on each state change.
    val update = remember(updateManager, scope) { AppUpdateResetAndLaunch(updateManager, scope) }

    // The effect is keyed on updateManager, so attach and then check run once, in that order, for
    // as long as the dialog keeps the same manager.
    LaunchedEffect(updateManager) {
        updateManager.attach(context)
        updateManager.checkForUpdate()
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("App Update") },
        text = {
            Column {
                when (val s = state) {
                    // Idle is shown the same as checking, because the effect starts the check as
                    // soon as the dialog opens.
                    UpdateState.Idle, UpdateState.Checking -> {
                        Text("Checking for updates…")
                        Spacer(Modifier.height(12.dp))
                        CircularProgressIndicator()
                    }
                    UpdateState.UpToDate -> Text("You are using the latest version.")
                    is UpdateState.Available -> {
                        Text("Version ${s.versionName} is available.")
                        s.releaseNotes?.let {
                            Spacer(Modifier.height(8.dp))
                            Text(it)
                        }
                    }
                    UpdateState.Downloading -> {
                        Text("Downloading update…")
                        Spacer(Modifier.height(12.dp))
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                    UpdateState.Installing -> Text("The download is complete; the installer is open.")
                    is UpdateState.Error -> Text(s.message)
                }
            }
        },
        confirmButton = {
            when (state) {
                is UpdateState.Available -> TextButton(onClick = update) { Text("Update") }
                is UpdateState.Error -> TextButton(onClick = update) { Text(stringResource(R.string.retry)) }
                // Up to date and installing leave nothing to do, so OK just closes the dialog.
                // While idle, checking or downloading there is no confirm button.
                UpdateState.UpToDate, UpdateState.Installing -> TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
                else -> {}
            }
        },
        dismissButton = {
            if (state !is UpdateState.UpToDate && state !is UpdateState.Installing) {
                // Cancel is shown in every other state, including during a download, and it only
                // calls onDismiss.
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
            }
        }
    )
}
