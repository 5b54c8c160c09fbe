/*
 * Maps a LiveTestUi to a string key, so id 3 yields "live_3".
 */
package com.briralor.app.presentation.livetests

internal object LiveTestLiveKey : (LiveTestUi) -> String {
    override fun invoke(it: LiveTestUi): String = "live_${it.id}"
}
