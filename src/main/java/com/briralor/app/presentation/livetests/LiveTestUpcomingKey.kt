/*
 * Maps a LiveTestUi to a string key, so id 3 yields "upcoming_3" rather than "live_3".
 */
package com.briralor.app.presentation.livetests

internal object LiveTestUpcomingKey : (LiveTestUi) -> String {
    override fun invoke(it: LiveTestUi): String = "upcoming_${it.id}"
}
