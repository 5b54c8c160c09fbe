/*
 * Maps an AttemptedLiveTestUi to a string key, so id 7 yields "attempted_7".
 */
package com.briralor.app.presentation.livetests

internal object AttemptedLiveTestKey : (AttemptedLiveTestUi) -> String {
    override fun invoke(it: AttemptedLiveTestUi): String = "attempted_${it.id}"
}
