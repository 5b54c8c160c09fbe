/*
 * Acts as a no-argument callback that resets the update manager, then starts performUpdate in the
 * given scope.
 */
package com.briralor.app.presentation.common

import com.briralor.app.util.AppUpdateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppUpdateResetAndLaunch(
    private val updateManager: AppUpdateManager,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        updateManager.reset()
        // invoke returns without waiting; cancelling scope also cancels this update.
        scope.launch {
            performUpdate(updateManager)
        }
    }
}
